package app.ui;

import android.view.View;
import android.widget.ListView;

// Tapping the "more posts" pill of a chained feed scrolls to the next post and hides the pill.
public final class NudgeListener implements View.OnClickListener {
    private final ExploreChainingFeedFragment fragment;

    public NudgeListener(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ListView listView = this.fragment.getListViewSafe();
        if (listView != null) {
            listView.smoothScrollToPosition(1);
        }
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }
}
