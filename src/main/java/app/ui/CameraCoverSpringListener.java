package app.ui;

import android.view.View;

// The cover over the camera preview fades with its spring and is gone at zero.
public final class CameraCoverSpringListener implements SpringListener {
    public final CameraViewController controller;

    public CameraCoverSpringListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        View cover = this.controller.cameraCover;
        if (cover != null) {
            cover.setAlpha(value);
            cover.setVisibility(value > 0.0f ? View.VISIBLE : View.GONE);
        }
    }
}
