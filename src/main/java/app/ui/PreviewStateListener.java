/*
 * Serves as both flash and camera callback: success marks the controller's preview as shown and
 * refreshes its camera-dependent views, while an error marks it not shown and logs the exception
 * through the controller.
 */
package app.ui;

// The camera preview started or stopped: the camera screen's controls follow it.
public final class PreviewStateListener implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public PreviewStateListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        this.controller.previewShown = true;
        CameraViewController.updateViewsForAvailableCamera(this.controller);
    }

    @Override
    public void onError(Exception exception) {
        this.controller.previewShown = false;
        CameraViewController.logCameraError(this.controller, exception);
    }
}
