package app.ui;

// A picture the camera engine wrote to a path goes to the camera's caller. A failure reaches it too.
public final class PathCallback extends ForwardingCameraCallback {
    public PathCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "path");
    }
}
