package app.ui;

// The camera is open and previewing: it is ready to capture, the controls come on and the flash button shows what the camera offers.
public final class CameraReadyCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public CameraReadyCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        this.controller.quickCaptureController.captureState = QuickCaptureController.STATE_READY;
        CameraViewController.updateViewsForAvailableCamera(this.controller);
        CameraViewController.updateFlashButtonState(this.controller);
    }

    @Override
    public void onError(Exception exception) {
        CameraViewController.logCameraError(this.controller, exception);
    }
}
