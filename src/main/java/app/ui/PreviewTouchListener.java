/*
 * Routes each touch on the camera preview to a GestureDetector. The touch counts as consumed
 * exactly when the detector's onTouchEvent returns true; otherwise the view's own touch handling
 * still gets it.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Hands the camera preview's touches to the camera's gesture detector.
public final class PreviewTouchListener implements View.OnTouchListener {
    public final CameraViewController controller;
    public final GestureDetector gestureDetector;

    public PreviewTouchListener(CameraViewController controller, GestureDetector gestureDetector) {
        this.controller = controller;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
