package app.ui;

// Whether the camera is before or after taking its picture.
public enum CaptureMode2 {
    UNINITIALIZED,
    PRE_CAPTURE,
    POST_CAPTURE
}
