package app.ui;

import android.widget.AbsListView;
import android.widget.ListView;

// Tells whether a list can scroll further or sits at an edge.
public final class ScrollUtil {
    private ScrollUtil() {
    }

    public static boolean canScrollUp(ListView listView) {
        return listView != null && listView.canScrollList(-1);
    }

    public static boolean canScrollDown(ListView listView) {
        return listView != null && listView.canScrollList(1);
    }

    public static boolean isAtScrollEdge(AbsListView listView) {
        return !listView.canScrollList(-1) || !listView.canScrollList(1);
    }
}
