package app.ui;

import android.widget.ListView;

// Brings a screen's list back to its first row.
public final class ListRefresher {
    private ListRefresher() {
    }

    public static void attach(Object fragment, ListView listView) {
        scrollToTop(fragment, listView);
    }

    public static void scrollToTop(Object fragment, ListView listView) {
        if (listView != null) {
            listView.setSelection(0);
        }
    }
}
