/*
 * On each touch-down, and depending on disallowInterceptMode, asks the parent not to intercept the
 * gesture. A sideways drag then stays with this list, and the normal intercept logic still runs
 * afterwards.
 */
package com.dalnera.ui.widget.nestablerecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

// A horizontal list inside a vertical one: while it is dragged sideways its parents may not take the touch.
public class NestableRecyclerView extends RecyclerView {
    /**
     * 0 leaves the parent free, 1 blocks the parent only while this list can still scroll left or
     * right, and any value above 1 always blocks it.
     */
    public int disallowInterceptMode;

    public NestableRecyclerView(Context context) {
        super(context);
    }

    public NestableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down event is checked, so the choice holds for the whole gesture once the
        // parent honours it.
        if (this.disallowInterceptMode > 0 && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(this.disallowInterceptMode > 1 || canScrollHorizontally(1) || canScrollHorizontally(-1));
        }
        return super.onInterceptTouchEvent(event);
    }
}
