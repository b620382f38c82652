package app.ui;

// The flash modes the device camera supports go to the camera's caller. A failure reaches it too.
public final class FlashModesCallback extends ForwardingCameraCallback {
    public FlashModesCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "flash modes");
    }
}
