/*
 * Positions a wrapped ListView: it jumps or smooth-scrolls a row to an offset from the top, finds
 * a row's view, and scrolls to the last row. scrollToIndex calls scrollTo. smoothScrollTo differs
 * from scrollTo only by its fixed 300 ms animation.
 */
package app.ui;

import android.view.View;
import android.widget.ListView;

// Scrolls a list view to an adapter position, placing the row an offset below the list's top.
public class ListScroller {
    public final ListView listView;

    public ListScroller(ListView listView) {
        this.listView = listView;
    }

    public void scrollTo(int position, int offset, boolean animated) {
        // Negative positions, such as a -1 not-found result, are ignored.
        if (position < 0) {
            return;
        }
        // The offset is the distance in pixels from the list's top to the row's top once the
        // scroll ends.
        if (animated) {
            this.listView.smoothScrollToPositionFromTop(position, offset);
        } else {
            this.listView.setSelectionFromTop(position, offset);
        }
    }

    public void smoothScrollTo(int position, int offset, boolean animated) {
        if (position < 0) {
            return;
        }
        if (animated) {
            // The third argument fixes the animation at 300 ms instead of the list's own duration.
            this.listView.smoothScrollToPositionFromTop(position, offset, 300);
        } else {
            this.listView.setSelectionFromTop(position, offset);
        }
    }

    public View getViewAt(int position) {
        int first = this.listView.getFirstVisiblePosition();
        // An on-screen row is found by its index among the children, which is position minus the
        // first visible position. A position above the first shown row skips the lookup; one below
        // the last shown row gives a null child.
        View child = position >= first ? this.listView.getChildAt(position - first) : null;
        if (child != null) {
            return child;
        }
        // An off-screen row is built fresh by the adapter with no recycled view, so it is a new
        // view and is not attached to the list.
        return this.listView.getAdapter().getView(position, null, this.listView);
    }

    public void scrollToIndex(int position, int offset, boolean animated) {
        scrollTo(position, offset, animated);
    }

    public void scrollToEnd() {
        // The count check keeps an empty list, or one with no adapter, from scrolling to -1.
        if (this.listView.getAdapter() != null && this.listView.getAdapter().getCount() > 0) {
            this.listView.smoothScrollToPosition(this.listView.getAdapter().getCount() - 1);
        }
    }
}
