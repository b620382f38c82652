package app.ui;

import android.widget.ListView;

// Brings a feed's list back to its first row: smoothly while the feed shows, at once otherwise.
public final class ListScrollHelper {
    private static final int SMOOTH_SCROLL_MAX_ROWS = 10;

    private ListScrollHelper() {
    }

    public static void scrollToTop(BaseFragment fragment, ListView listView, FragmentVisibility visibility) {
        if (listView == null) {
            return;
        }
        if (visibility.visible && listView.getFirstVisiblePosition() <= SMOOTH_SCROLL_MAX_ROWS) {
            listView.smoothScrollToPosition(0);
        } else {
            listView.setSelection(0);
        }
    }
}
