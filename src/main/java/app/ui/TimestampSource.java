package app.ui;

/** Turns a camera frame's timestamp into the presentation time of the encoded frame. */
public interface TimestampSource {
    long toPresentationTime(long frameTimestampNanos);
}
