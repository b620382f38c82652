package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// Fetches the home feed again when the viewer pulls its list down.
public final class FeedRefreshHandler implements RefreshableListView.OnRefreshListener {
    public final MainFeedFragment fragment;

    public FeedRefreshHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshFeed(null);
    }
}
