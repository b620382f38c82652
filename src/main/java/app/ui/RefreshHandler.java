package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// Pulling the place screen's list down loads the place again.
public final class RefreshHandler implements RefreshableListView.OnRefreshListener {
    public final LocationFeedFragment fragment;

    public RefreshHandler(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LocationFeedFragment.loadData(this.fragment);
    }
}
