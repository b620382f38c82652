package app.ui;

import android.view.View;

// Tapping the camera's switch button turns to the other camera.
public final class SwitchCameraClickListener implements View.OnClickListener {
    public final CameraViewController controller;

    public SwitchCameraClickListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.tryStartCapture();
    }
}
