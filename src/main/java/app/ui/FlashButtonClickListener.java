package app.ui;

import android.view.View;

// The flash button turns the flash on or off: the torch while recording formats, the flash for photos, the screen flash on a front camera without one.
public final class FlashButtonClickListener implements View.OnClickListener {
    public final CameraViewController controller;

    public FlashButtonClickListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        CameraViewController controller = this.controller;
        boolean on = !controller.flashButtonView.button.isActivated();
        controller.flashButtonView.button.setActivated(on);
        CameraViewController.getCameraLogger(controller).flashUsed = on;
        if (controller.cameraSession == null || CameraViewController.isFrontCameraWithoutFlash(controller)) {
            return;
        }
        String mode = !on ? "off" : controller.activeFlashModes.contains("on") ? "on" : "torch";
        controller.cameraSession.setFlashMode(mode, controller.flashCallback);
    }
}
