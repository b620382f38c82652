package app.ui;

import android.view.View;

// A tap on the fully blurred preview slides the camera back into view.
public final class BlurOverlayClickListener implements View.OnClickListener {
    public final CameraViewController controller;

    public BlurOverlayClickListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.onSlide(0.0f, 0.0f);
    }
}
