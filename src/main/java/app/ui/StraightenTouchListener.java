/*
 * Feeds each touch event into a VelocityTracker and turns it into gesture callbacks for tool and
 * owner, or for whichever is set, calling both only when they are different objects. A down
 * records the start point. One-finger moves are held back until they pass the touch slop, then
 * become drag, rotate-drag and pan callbacks; moves with two or more fingers become scale
 * callbacks. Up or cancel ends the gesture with a grid toggle for an unmoved tap or a fling for a
 * moved one, and then recycles the tracker. release also drops both tools.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

// Turns touches on an editing surface into the gestures of the tool it serves: press, tap, one-finger drag, two-finger pan, turn and pinch, fling and release.
public final class StraightenTouchListener implements View.OnTouchListener {
    public GestureTool tool;
    public GestureTool owner;
    private VelocityTracker velocityTracker;
    private float startX;
    private float startY;
    private float lastX;
    private float lastY;
    private float lastAngle;
    private float lastSpan;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no tool set, returning false lets the view handle the event itself.
        if (this.tool == null && this.owner == null) {
            return false;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        // Sizes are floored at 1 so the normalized values below never divide by zero on a view
        // with no size.
        float width = Math.max(1, view.getWidth());
        float height = Math.max(1, view.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.startX = this.lastX = event.getX();
                this.startY = this.lastY = event.getY();
                this.moved = false;
                for (GestureTool target : targets()) {
                    target.onTouchDown();
                    target.onPressStart(this.startX, this.startY);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baselines are taken only when the second finger lands, and centerX, span and
                // angle read only pointers 0 and 1, so a third finger is ignored.
                if (event.getPointerCount() == 2) {
                    this.lastAngle = angle(event);
                    this.lastSpan = span(event);
                    this.lastX = centerX(event);
                    this.lastY = centerY(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float x = centerX(event);
                    float y = centerY(event);
                    float angle = angle(event);
                    float span = span(event);
                    for (GestureTool target : targets()) {
                        // The last argument is the span change as a fraction of the view width,
                        // for example fingers spreading from 200 to 300 px on a 1000 px wide view
                        // give 0.1. The angle change is in radians.
                        target.onScale(x, y, x - this.lastX, y - this.lastY, angle - this.lastAngle, (span - this.lastSpan) / width);
                    }
                    this.lastX = x;
                    this.lastY = y;
                    this.lastAngle = angle;
                    this.lastSpan = span;
                    this.moved = true;
                    return true;
                }
                float x = event.getX();
                float y = event.getY();
                // lastX and lastY still hold the down point until the first accepted move, so the
                // first drag after passing the slop carries the whole distance moved since the
                // press.
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                // Once moved is set, the slop is not checked again. For example, with a 24 px
                // slop, a finger 10 px right and 10 px down from the start is about 14.1 px away,
                // so the move is swallowed.
                if (!this.moved && Math.hypot(x - this.startX, y - this.startY) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    return true;
                }
                this.moved = true;
                for (GestureTool target : targets()) {
                    target.onDrag(x, y);
                    target.onRotateDrag(x, y, dx, dy);
                    // Pan also gets the move as fractions of the view, with y negated so that
                    // upward is positive: dy of -50 on a 500 px tall view gives 0.1.
                    target.onPan(dx, dy, dx / width, -dy / height);
                }
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When index 0 lifts, the other finger is taken as index 1, otherwise as index 0.
                // Resetting the last point to that finger keeps the next one-finger move from
                // jumping by the gap between the old center and the finger.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                this.lastX = event.getX(remaining);
                this.lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second; dividing it by the view size gives view widths
                // or heights per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                float velocityY = this.velocityTracker.getYVelocity();
                for (GestureTool target : targets()) {
                    // An unmoved gesture toggles the grid only on a real up, not on cancel. A
                    // moved gesture flings on either up or cancel, and every target then gets drag
                    // end and press end.
                    if (!this.moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        target.toggleGrid(this.startX, this.startY);
                    } else if (this.moved) {
                        target.onFling(event.getX(), event.getY(), event.getX() - this.startX, event.getY() - this.startY, velocityX / width, velocityY / height);
                    }
                    target.onDragEnd(this.startX, this.startY);
                    target.onPressEnd();
                }
                // The tracker is recycled here, so the next down obtains a new one.
                reset();
                return true;
            default:
                return false;
        }
    }

    public void reset() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.moved = false;
    }

    public void release() {
        reset();
        this.tool = null;
        this.owner = null;
    }

    private GestureTool[] targets() {
        if (this.tool != null && this.owner != null && this.tool != this.owner) {
            return new GestureTool[]{this.tool, this.owner};
        }
        // When only one tool is set, or both are the same object, it is called once; onTouch has
        // already returned when both are null.
        return new GestureTool[]{this.tool != null ? this.tool : this.owner};
    }

    private static float centerX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2;
    }

    private static float centerY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }
}
