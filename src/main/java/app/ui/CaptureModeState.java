package app.ui;

// Whether the camera screen is before or after its capture.
public final class CaptureModeState {
    public CaptureMode2 value = CaptureMode2.UNINITIALIZED;
}
