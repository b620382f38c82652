package app.ui;

// A picture the camera engine took goes to the camera's caller. A failure reaches it too.
public final class PictureCallback extends ForwardingCameraCallback {
    public PictureCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "picture");
    }
}
