package app.ui;

// A picture the camera engine wrote to a file goes to the camera's caller. A failure reaches it too.
public final class FileCallback extends ForwardingCameraCallback {
    public FileCallback(BroadcastInfo controller, FlashCallback callback) {
        super(controller, callback, "file");
    }
}
