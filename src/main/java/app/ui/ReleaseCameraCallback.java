package app.ui;

// The camera engine let the device camera go: its caller hears so. A failure reaches it too.
public final class ReleaseCameraCallback extends ForwardingCameraCallback {
    public ReleaseCameraCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "release");
    }
}
