package app.ui;

// A capture with callbacks ended: the caller's end callback hears its result. A failure reaches it too.
public final class CaptureEndTask implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public CaptureEndTask(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("CaptureEndTask", "camera capture end failed: " + exception);
        }
    }
}
