package app.ui;

// The kind of stream a video plays from.
public enum StreamType {
    PROGRESSIVE,
    DASH_VOD,
    DASH_LIVE
}
