package app.ui;

// The camera engine opened the device camera: its caller hears the side it opened. A failure reaches it too.
public final class OpenCameraCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final FlashCallback callback;

    public OpenCameraCallback(BroadcastInfo controller, FlashCallback callback) {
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
            SoftErrorReporter.report("OpenCameraCallback", "camera open failed: " + exception);
        }
    }
}
