package app.ui;

// The camera took a photo: it goes to processing, or the failure is logged and the shutter freed.
public final class PhotoCaptureCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public PhotoCaptureCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        CapturedPhoto photo = (CapturedPhoto) result;
        CameraViewController.onPhotoCaptured(this.controller, photo, photo.bitmap);
    }

    @Override
    public void onError(Exception exception) {
        CameraViewController.logCameraError(this.controller, exception);
        this.controller.shutterButton.reset();
    }
}
