/*
 * Lays children side by side at their natural width, offset so that a scroll of 0 centres the
 * first child, and scrolls by changing scrollX. A drag moves the row directly. On release, or
 * through scrollToIndex, a 200 ms animator settles on a child; then selectedIndex changes and
 * listeners hear settled and end. Listeners follow state moves between IDLE, DRAGGING and
 * SETTLING, and get the nearest index and a fractional position on every scroll step.
 * Notifications iterate a copy of the listener list, so a callback may add or remove listeners.
 */
package com.dalnera.common.ui.widget.reboundhorizontalscrollview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.ScrollListener;
import app.ui.ScrollState;

// Row of child views that scrolls sideways and snaps the nearest child to the centre.
public class ReboundHorizontalScrollView extends ViewGroup {
    public final List<ScrollListener> scrollListeners = new ArrayList<>();
    /**
     * One-shot: the next layout jumps straight to selectedIndex without animation, then clears the
     * flag.
     */
    public boolean snapOnNextLayout;
    private int selectedIndex;
    /**
     * Absolute speed in pixels per second from the last release or scrollToIndex call; it returns
     * to 0 after each settle and does not pick the target.
     */
    private float velocity;
    private ScrollState state = ScrollState.IDLE;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public ReboundHorizontalScrollView(Context context) {
        this(context, null);
    }

    public ReboundHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addScrollListener(ScrollListener listener) {
        // Listeners already present by equals are not added twice.
        if (!this.scrollListeners.contains(listener)) {
            this.scrollListeners.add(listener);
        }
    }

    public float getVelocity() {
        return this.velocity;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child gets its natural width, since the row is meant to be wider than the view
            // and scroll.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // An exact height is kept; otherwise the tallest child sets it. The width takes the spec's
        // size whatever its mode.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starts the row so the first child's centre sits on the view's centre: a width of 1000
        // with a 200 px first child puts that child at 400.
        int x = getWidth() / 2 - (getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() / 2 : 0);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are centred vertically.
            int top = (getHeight() - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        if (this.snapOnNextLayout) {
            this.snapOnNextLayout = false;
            setScrollX(scrollFor(this.selectedIndex));
        }
    }

    private int scrollFor(int index) {
        if (index < 0 || index >= getChildCount()) {
            return getScrollX();
        }
        View child = getChildAt(index);
        // The scroll that centres child index. With width 1000 and children 200 and 300 wide,
        // child 0 spans 400–600 and gives 0, and child 1 spans 600–900 and gives 250. An
        // out-of-range index keeps the current scroll.
        return child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
    }

    private int nearestIndex() {
        int centre = getScrollX() + getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Ties go to the lower index because only a strictly smaller distance wins; with no
            // children the result is 0.
            int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    private float position() {
        int centre = getScrollX() + getWidth() / 2;
        for (int i = 0; i + 1 < getChildCount(); i++) {
            int from = scrollFor(i) + getWidth() / 2;
            int to = scrollFor(i + 1) + getWidth() / 2;
            if (centre < to) {
                // With the widths above, scrollX 125 puts the centre at 625, between 500 and 750,
                // giving 0 + 125/250 = 0.5; a centre left of the first child's centre clamps to 0.
                return i + (to == from ? 0f : Math.max(0f, (float) (centre - from) / (to - from)));
            }
        }
        // Past the last centre the result is the last index; with no children it is 0.
        return Math.max(0, getChildCount() - 1);
    }

    private void setState(ScrollState newState) {
        // A state equal to the current one is not announced again.
        if (newState != this.state) {
            ScrollState old = this.state;
            this.state = newState;
            for (ScrollListener listener : new ArrayList<>(this.scrollListeners)) {
                listener.onScrollTransition(this, old, newState);
            }
        }
    }

    public void scrollToIndex(int index, float velocity) {
        // Stored first so listeners can read it through getVelocity during the settle.
        this.velocity = velocity;
        scrollToIndex(index);
    }

    public void scrollToNearest(float velocity) {
        this.velocity = velocity;
        scrollToIndex(nearestIndex());
    }

    public void scrollToIndex(int index) {
        if (getChildCount() == 0) {
            return;
        }
        // Out-of-range indexes clamp, e.g. 7 with 3 children settles on 2.
        final int target = Math.max(0, Math.min(index, getChildCount() - 1));
        if (this.animator != null) {
            // cancel stops the old run where it is, without it reaching fraction 1, so only the
            // newest run selects and reports a settle.
            this.animator.cancel();
        }
        setState(ScrollState.SETTLING);
        // Runs for 200 ms even when already at the target, so the settle callbacks still arrive.
        this.animator = ValueAnimator.ofInt(getScrollX(), scrollFor(target));
        this.animator.setDuration(200);
        this.animator.addUpdateListener(animation -> {
            setScrollX((Integer) animation.getAnimatedValue());
            notifyScrolling();
            // The final frame does the settling. select runs first, so onScrollSettled listeners
            // already see the new selectedIndex and the IDLE state.
            if (animation.getAnimatedFraction() >= 1f) {
                select(target);
                this.velocity = 0;
                setState(ScrollState.IDLE);
                for (ScrollListener listener : new ArrayList<>(this.scrollListeners)) {
                    listener.onScrollSettled(this, target);
                    listener.onScrollEnd();
                }
            }
        });
        this.animator.start();
    }

    private void select(int index) {
        int old = this.selectedIndex;
        this.selectedIndex = index;
        for (ScrollListener listener : new ArrayList<>(this.scrollListeners)) {
            // onPageSelected fires only on a real change and passes the old index; onPageChanged
            // fires on every settle.
            if (old != index) {
                listener.onPageSelected(this, index, old);
            }
            listener.onPageChanged(this, index);
        }
    }

    private void notifyScrolling() {
        int index = nearestIndex();
        for (ScrollListener listener : new ArrayList<>(this.scrollListeners)) {
            listener.onScrolled(this, index, getScrollX());
            listener.onScrolling(this, getScrollX(), index, getChildCount());
            // The position between the labels whose centres the view's centre lies between, e.g. 0.25 a quarter of the way from the first to the second.
            float position = position();
            // The integer part is the left label; the right label stops at the last child, e.g.
            // position 2.0 with 3 children gives 2 and 2.
            int start = (int) position;
            listener.onScrollOffset(this, position, start, Math.min(start + 1, getChildCount() - 1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.lastX = this.downX;
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement past the touch slop counts, so taps and small jitter
                // still reach the children.
                if (Math.abs(event.getX() - this.downX) > this.touchSlop) {
                    this.dragging = true;
                    if (this.animator != null) {
                        this.animator.cancel();
                    }
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent. lastX still holds the
        // touch-down x there, so the first drag step covers the whole distance moved so far.
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.velocityTracker == null) {
            // Created lazily and recycled on release.
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child claimed the touch; it stops any settle so the finger takes
                // over.
                if (this.animator != null) {
                    this.animator.cancel();
                }
                this.lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The first move of a drag announces DRAGGING and onScrollStart once.
                if (this.state != ScrollState.DRAGGING) {
                    setState(ScrollState.DRAGGING);
                    for (ScrollListener listener : new ArrayList<>(this.scrollListeners)) {
                        listener.onScrollStart(this);
                    }
                }
                // A finger moving left gives a positive delta, which moves the row left: x going
                // from 500 to 480 scrolls by 20.
                scrollBy(Math.round(this.lastX - event.getX()), 0);
                this.lastX = event.getX();
                notifyScrolling();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second; abs drops the direction.
                this.velocityTracker.computeCurrentVelocity(1000);
                this.velocity = Math.abs(this.velocityTracker.getXVelocity());
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                // Snaps to the nearest child whatever the speed.
                scrollToIndex(nearestIndex());
                return true;
            default:
                return true;
        }
    }
}
