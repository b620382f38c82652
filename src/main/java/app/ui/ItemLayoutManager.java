/*
 * A scrolling layout manager whose smooth scrolls move at a speed set by millisPerInch. It also
 * exposes the first and last visible and completely visible positions through the underlying
 * linear lookups.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

// The face effect tray's layout manager: scrolls smoothly at a set speed and tells which tiles are visible.
public final class ItemLayoutManager extends ScrollingLayoutManager {
    /**
     * Milliseconds to scroll one inch, so a larger value gives a slower scroll.
     */
    public final float millisPerInch;

    public ItemLayoutManager(Context context, int orientation, boolean reverseLayout, float millisPerInch) {
        super(context, orientation, reverseLayout);
        this.millisPerInch = millisPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per pixel is millis per inch divided by the screen's dots per inch; for
                // example, 100 ms per inch on a 400 dpi screen gives 0.25 ms for each pixel.
                return ItemLayoutManager.this.millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public int firstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int lastVisiblePosition() {
        return findLastVisibleItemPosition();
    }

    public int firstCompletelyVisiblePosition() {
        return findFirstCompletelyVisibleItemPosition();
    }

    public int lastCompletelyVisiblePosition() {
        return findLastCompletelyVisibleItemPosition();
    }
}
