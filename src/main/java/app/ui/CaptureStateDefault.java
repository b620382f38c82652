package app.ui;

// A capture session's state as it starts: nothing captured, no media type.
public final class CaptureStateDefault {
    public MediaType2 mediaType;
    public int captureCount;
}
