package app.ui;

// Whether the camera is before or after taking its picture.
public enum CaptureStage {
    UNINITIALIZED,
    PRE_CAPTURE,
    POST_CAPTURE
}
