/*
 * Reads the scroll state of an AbsListView from the edges of its laid-out children, and scrolls a
 * ListView back to the top.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** Tells whether a list view is scrolled to its top or bottom, and scrolls it back to the top. */
public final class ListScrollUtil {
    private ListScrollUtil() {
    }

    public static boolean isAtTop(AbsListView list) {
        // A null or childless list counts as both at the top and at the bottom.
        if (list == null || list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // At the top means row 0 is the first one shown and its top edge has not moved above the
        // list's top padding.
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }

    public static boolean isAtBottom(AbsListView list) {
        if (list == null || list.getChildCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        // The last adapter row must be laid out, and its bottom edge must lie within the padded
        // bottom of the list.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public static void scrollToTop(Object owner, ListView list) {
        if (list == null) {
            return;
        }
        // A list far down jumps to row 10 before the smooth scroll, so the animation covers at
        // most ten rows. From row 50 it jumps to 10 and animates from there; from row 6 it
        // animates the whole way.
        if (list.getFirstVisiblePosition() > 10) {
            list.setSelection(10);
        }
        list.smoothScrollToPosition(0);
    }
}
