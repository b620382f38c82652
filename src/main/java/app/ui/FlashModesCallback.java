package app.ui;

// The flash modes the device camera supports go to the camera's caller. A failure reaches it too.
public final class FlashModesCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public FlashModesCallback(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("FlashModesCallback", "camera flash modes failed: " + exception);
        }
    }
}
