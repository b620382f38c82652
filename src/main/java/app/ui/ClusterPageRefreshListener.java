package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// A pull to refresh loads the cluster page again from its first page.
public final class ClusterPageRefreshListener implements RefreshableListView.OnRefreshListener {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageRefreshListener(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ExploreTopicalFeedFragment.refreshFeed(this.fragment, true);
    }
}
