/*
 * Passes each touch on the banner to its GestureDetector and returns the detector's answer, so the
 * view keeps getting the gesture only while the detector claims it.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Hands the banner's touches to its gesture detector.
public final class BannerGestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public BannerGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
