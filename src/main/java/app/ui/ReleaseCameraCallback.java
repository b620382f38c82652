package app.ui;

// The camera engine let the device camera go: its caller hears so. A failure reaches it too.
public final class ReleaseCameraCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public ReleaseCameraCallback(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("ReleaseCameraCallback", "camera release failed: " + exception);
        }
    }
}
