package app.ui;

// A capture session's state as it starts: nothing captured, no media type.
public final class CaptureStateDefault {
    public CapturedMediaType mediaType;
    public int captureCount;
}
