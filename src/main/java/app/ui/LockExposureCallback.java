package app.ui;

// The camera engine locked the exposure: its caller hears so. A failure reaches it too.
public final class LockExposureCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public LockExposureCallback(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("LockExposureCallback", "camera exposure lock failed: " + exception);
        }
    }
}
