/*
 * Checks every touch event against arrowMode before passing it to the pager. It records the x of
 * each ACTION_DOWN and, in a one-way mode, refuses move events that go the wrong way from that
 * point.
 */
package com.dalnera.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.ui.ArrowMode;
import app.ui.ListenableViewPager;

// A pager whose swipes its arrow mode allows: both ways, none, or only towards the page on the left or on the right.
public class SwipeConfigurableViewPager extends ListenableViewPager {
    public ArrowMode arrowMode = ArrowMode.ALL;
    private float downX;

    public SwipeConfigurableViewPager(Context context) {
        super(context);
    }

    public SwipeConfigurableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
        }
        switch (this.arrowMode) {
            case NONE:
                return false;
            case LEFT_ONLY:
                // LEFT_ONLY allows moves where the finger goes right (x at or past downX), which
                // brings in the page on the left. For example, after a down at 300, a move to 250
                // is refused.
                return event.getActionMasked() != MotionEvent.ACTION_MOVE || event.getX() >= this.downX;
            case RIGHT_ONLY:
                return event.getActionMasked() != MotionEvent.ACTION_MOVE || event.getX() <= this.downX;
            default:
                return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }
}
