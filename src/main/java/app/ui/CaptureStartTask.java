package app.ui;

// A capture with callbacks began: the caller's start callback hears it. A failure reaches it too.
public final class CaptureStartTask implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public CaptureStartTask(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("CaptureStartTask", "camera capture start failed: " + exception);
        }
    }
}
