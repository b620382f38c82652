package app.ui;

import android.view.View;
import android.widget.ListView;

// Scrolls the home feed on toward the rows that the pinned caboose header stands for when it is tapped.
public final class CabooseClickListener implements View.OnClickListener {
    public final MainFeedFragment fragment;

    public CabooseClickListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ListView listView = fragment.getListViewSafe();
        if (listView != null) {
            listView.smoothScrollToPosition(listView.getLastVisiblePosition() + 1);
        }
    }
}
