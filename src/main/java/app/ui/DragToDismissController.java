/*
 * Acts as the touch listener on a root whose touches it sees first. DOWN asks the listener whether
 * a dismiss drag may begin. MOVE turns a mostly downward move past touch slop into a drag and
 * reports positions offset from the start translation. UP or CANCEL hands over the final vertical
 * velocity. animateTo then drives one spring from 0 to 1, and onSpringUpdate reports each step
 * through the same onViewPagerDrag call. start should be given the current translation before a
 * gesture so that reported positions begin from it.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

// Drags the story viewer down to dismiss it: tracks the finger on the viewer's root, reports the drag to the listener, and springs back when asked.
public final class DragToDismissController implements View.OnTouchListener, SpringListener {
    public final ReelDragListener listener;
    private final int touchSlop;
    /**
     * One spring serves the controller and is reused by every animateTo. destroy removes this
     * listener from it and releases it.
     */
    private final Spring spring = SpringSystem.getInstance().createSpring();
    private VelocityTracker velocityTracker;
    public boolean isDragging;
    private boolean tracking;
    private boolean dismissEnabled = true;
    private float originX;
    private float originY;
    private float downX;
    private float downY;
    private float fromX;
    private float fromY;
    private float toX;
    private float toY;
    private boolean returning;

    public DragToDismissController(Context context, ReelDragListener listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.spring.addListener(this);
    }

    public final void start(float translationX, float translationY) {
        this.originX = translationX;
        this.originY = translationY;
        this.isDragging = false;
        this.tracking = false;
    }

    public final boolean isDismissEnabled() {
        return this.dismissEnabled;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                // DOWN is never consumed, so child views still receive the tap. tracking only
                // decides whether later moves are watched.
                this.tracking = this.listener.shouldStartDismissDrag(this, event.getX(), event.getY());
                if (this.tracking) {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(event);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!this.tracking) {
                    return false;
                }
                this.velocityTracker.addMovement(event);
                float dx = event.getRawX() - this.downX;
                float dy = event.getRawY() - this.downY;
                if (!this.isDragging) {
                    // A drag starts only on a downward move longer than touch slop and more
                    // vertical than horizontal. With slop 8, dy 20 and dx 15 starts a drag, dy 20
                    // and dx 25 does not, and an upward move never does.
                    if (dy <= this.touchSlop || Math.abs(dx) > dy) {
                        return false;
                    }
                    // A true return from onDragStarted vetoes the drag and stops tracking for the
                    // rest of the gesture.
                    if (this.listener.onDragStarted(this, event.getX(), event.getY())) {
                        this.tracking = false;
                        return false;
                    }
                    this.isDragging = true;
                }
                // The fraction is dy over the view's height, with a zero height guarded. For
                // example, 300 px down on a 1200 px view reports 0.25.
                this.listener.onViewPagerDrag(this, this.originX + dx, this.originY + dy, view.getHeight() > 0 ? dy / view.getHeight() : 0.0F, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = this.isDragging;
                if (wasDragging) {
                    this.velocityTracker.addMovement(event);
                    // Passing 1000 makes the velocity pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float velocity = this.velocityTracker.getYVelocity();
                    this.isDragging = false;
                    this.listener.onDragEnd(this, event.getRawX() - this.downX, event.getRawY() - this.downY, event.getRawX(), event.getRawY(), velocity);
                    this.listener.onDragEnded(this);
                }
                this.tracking = false;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // UP or CANCEL is consumed only when it ended a drag.
                return wasDragging;
            default:
                return false;
        }
    }

    /**
     * Each call restarts the spring from 0 to 1. Positions run from (0, fromY) to (x, y), and the
     * reported fraction counts down from 1 to 0.
     */
    public final void animateTo(float x, float y, float fromY, float velocity, SpringConfig config, boolean returning) {
        this.returning = returning;
        this.fromX = 0.0F;
        this.fromY = fromY;
        this.toX = x;
        this.toY = y;
        this.spring.setSpringConfig(config);
        this.spring.setCurrentValue(0.0);
        this.spring.setEndValue(1.0);
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        // For example, going from (0, 400) to (0, 0), a spring value of 0.25 reports y 300 and
        // fraction 0.75.
        this.listener.onViewPagerDrag(this, this.fromX + (this.toX - this.fromX) * value, this.fromY + (this.toY - this.fromY) * value, 1.0F - value, this.returning);
    }

    public final void destroy() {
        this.spring.removeListener(this);
        this.spring.destroy();
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
}
