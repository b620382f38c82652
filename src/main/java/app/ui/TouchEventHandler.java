package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touches over the camera preview: they are held back while the screen flash is lighting a photo, and go on to the preview otherwise.
public final class TouchEventHandler implements View.OnTouchListener {
    public final CameraViewController controller;

    public TouchEventHandler(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.controller.awaitingFakeSelfieFlash;
    }
}
