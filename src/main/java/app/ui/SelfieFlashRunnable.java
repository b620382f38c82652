/*
 * Shows the front camera's screen flash overlay at once at 0.9 alpha, with no fade.
 */
package app.ui;

import android.view.View;

// Lights the front camera's screen flash overlay.
public final class SelfieFlashRunnable implements Runnable {
    public final CameraViewController controller;

    public SelfieFlashRunnable(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.selfieFlashOverlay.setVisibility(View.VISIBLE);
        this.controller.selfieFlashOverlay.setAlpha(0.9f);
    }
}
