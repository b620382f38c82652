package app.ui;

// How the camera screen is set up: its effects, live capture, settings gear, home icon, swipe hint, entry point, first camera and text mode.
public final class CameraConfig {
    public boolean faceEffectsEnabled;
    public boolean liveCaptureEnabled;
    public boolean showSettingsGear;
    public boolean useHomeIcon;
    public boolean swipeHintEnabled;
    public CaptureEntryPoint entryPoint;
    public CameraFacing initialCameraFacing = CameraFacing.BACK;
    public TextToCamConfig textModeConfig = new TextToCamConfig();
}
