package app.ui;

// The callback every camera's engine starts with: the camera factory's shared one.
public final class CameraDefaults {
    public static final CameraCallback defaultCallback = CameraFactory.defaultCameraCallback;

    private CameraDefaults() {
    }
}
