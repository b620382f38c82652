package app.ui;

// The flash mode the camera engine set goes to the camera's caller. A failure reaches it too.
public final class FlashModeCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public FlashModeCallback(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("FlashModeCallback", "camera flash mode failed: " + exception);
        }
    }
}
