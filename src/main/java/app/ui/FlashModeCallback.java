package app.ui;

// The flash mode the camera engine set goes to the camera's caller. A failure reaches it too.
public final class FlashModeCallback extends ForwardingCameraCallback {
    public FlashModeCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "flash mode");
    }
}
