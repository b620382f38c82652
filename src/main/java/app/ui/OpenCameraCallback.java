package app.ui;

// The camera engine opened the device camera: its caller hears the side it opened. A failure reaches it too.
public final class OpenCameraCallback extends ForwardingCameraCallback {
    public OpenCameraCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "open");
    }
}
