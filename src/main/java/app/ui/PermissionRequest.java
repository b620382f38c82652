package app.ui;

/** A camera permission request that the camera-access empty state can ask again: its camera and the listener of the result. */
public final class PermissionRequest {
    public final CameraController owner;
    public final PermissionResultListener listener;

    public PermissionRequest(CameraController owner, PermissionResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
