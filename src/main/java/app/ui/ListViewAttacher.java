package app.ui;

import android.support.v4.app.Fragment;
import android.widget.ListView;

// Brings a screen's list back to its first row when the screen's feed is shown again.
public final class ListViewAttacher {
    private ListViewAttacher() {
    }

    public static void attach(Fragment fragment, ListView listView) {
        if (fragment.isAdded() && listView != null && listView.getCount() > 0) {
            listView.setSelection(0);
        }
    }
}
