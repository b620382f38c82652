/*
 * Passes each touch on the overlay to the controller's onTouch and returns its result, so the
 * controller decides whether the event is consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// The zoom overlay's touches go to its zoom controller.
public final class ZoomTouchListener implements View.OnTouchListener {
    private final MediaZoomController controller;

    public ZoomTouchListener(MediaZoomController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.controller.onTouch(view, event);
    }
}
