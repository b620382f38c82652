package app.ui;

// A picture the camera engine wrote to a file goes to the camera's caller. A failure reaches it too.
public final class FileCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public FileCallback(BroadcastInfo controller, FlashCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.callback instanceof CameraCallback) {
            ((CameraCallback) this.callback).onSuccess(result);
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (this.callback instanceof CameraCallback) {
            ((CameraCallback) this.callback).onError(exception);
        } else {
            SoftErrorReporter.report("FileCallback", "camera file failed: " + exception);
        }
    }
}
