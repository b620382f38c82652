/*
 * Tracks one drag per touch, starting at its down event. The distance is the raw Y minus the down
 * Y, so it is negative when the finger moved up. onSwipeStart decides whether the drag becomes a
 * swipe, and only then do moves and the release reach the callback and get consumed. The velocity
 * tracker is obtained lazily and given up at each up or cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

// Turns the vertical drags over one canvas into swipe calls: start (1 up, 2 down), moves by distance, release with the last distance and velocity.
public final class GestureDetectorComposite implements View.OnTouchListener {
    public final String canvasId;
    private final SwipeGestureCallback callback;
    private SwipeEvent swipe;
    private VelocityTracker velocityTracker;
    private float downY;

    public GestureDetectorComposite(String canvasId, SwipeGestureCallback callback) {
        this.canvasId = canvasId;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        // Worked before the switch: down at 800 and a move to 650 gives -150, which starts with
        // direction 1. On a down event the value uses the previous downY and goes unused.
        float distance = event.getRawY() - this.downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down event leaves the view's other touch handling free to
                // see it.
                this.downY = event.getRawY();
                this.swipe = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A swipe is offered on each move until one is accepted; a refused candidate is
                // dropped, and a zero distance is never offered.
                if (this.swipe == null && distance != 0) {
                    SwipeEvent candidate = new SwipeEvent();
                    if (this.callback.onSwipeStart(candidate, distance, distance < 0 ? 1 : 2)) {
                        this.swipe = candidate;
                    }
                }
                if (this.swipe != null) {
                    this.callback.onSwipeMove(this.swipe, distance);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = this.swipe != null;
                if (handled) {
                    // Units of 1000 make the velocity pixels per second, negative when moving up.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.callback.onSwipeRelease(this.swipe, distance, this.velocityTracker.getYVelocity());
                    this.swipe = null;
                }
                // Given up on every up or cancel, swipe or not, so the next touch obtains a fresh
                // tracker.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                return handled;
            default:
                // Other actions, such as a second pointer, are consumed only while a swipe is
                // running.
                return this.swipe != null;
        }
    }
}
