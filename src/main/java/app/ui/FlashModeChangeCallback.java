/*
 * Reacts to the outcome of a flash mode request. Success refreshes the controller's flash button
 * state, and an error goes to the controller's camera error log.
 */
package app.ui;

// The camera's flash mode changed: the flash button shows it.
public final class FlashModeChangeCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public FlashModeChangeCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        // The result object is not looked at here.
        CameraViewController.updateFlashButtonState(this.controller);
    }

    @Override
    public void onError(Exception exception) {
        CameraViewController.logCameraError(this.controller, exception);
    }
}
