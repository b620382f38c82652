package app.ui;

// The torch was turned off after an effect went away: the flash is no longer in use.
public final class FlashOffCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public FlashOffCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        CameraViewController.getCameraLogger(this.controller).flashUsed = false;
        CameraViewController.updateFlashButtonState(this.controller);
    }

    @Override
    public void onError(Exception exception) {
        CameraViewController.logCameraError(this.controller, exception);
    }
}
