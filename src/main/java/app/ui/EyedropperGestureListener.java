/*
 * Turns drag gestures into loupe moves on the given controller, and samples a colour after each
 * move only when a bitmap is there to sample.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// Dragging the eyedropper loupe moves it and samples the colour under its tip.
public final class EyedropperGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final EyedropperController controller;

    public EyedropperGestureListener(EyedropperController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true makes the detector report the down as handled, which a view needs in
        // order to keep getting the gesture's later events.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
        // The distances are old minus new position since the last event, so subtracting them
        // follows the finger: a drag 10 px right gives distanceX -10 and offsetX grows by 10.
        EyedropperController.moveHorizontally(this.controller, this.controller.offsetX - distanceX);
        EyedropperController.moveVertically(this.controller, this.controller.offsetY - distanceY);
        if (this.controller.sampleBitmap != null) {
            EyedropperController.sampleColor(this.controller);
        }
        return true;
    }
}
