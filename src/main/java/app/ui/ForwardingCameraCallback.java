package app.ui;

// A camera engine's answer to one of its steps: the caller's callback hears it when it is a CameraCallback; a failure
// that nobody hears is reported under the step's own name.
public abstract class ForwardingCameraCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;
    private final String step;

    protected ForwardingCameraCallback(BroadcastInfo controller, FlashCallback callback, String step) {
        this.controller = controller;
        this.callback = callback;
        this.step = step;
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
            SoftErrorReporter.report(getClass().getSimpleName(), "camera " + this.step + " failed: " + exception);
        }
    }
}
