/*
 * Passes every touch on the view to the gesture detector and returns its result, so the view
 * consumes the touch only when the detector does.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Hands a live story page's touches to its gesture detector.
public final class LiveGestureTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public LiveGestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
