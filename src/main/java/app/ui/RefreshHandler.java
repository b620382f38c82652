package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// Pulling a list down loads it again: the place screen loads its place, a paged list its first page.
public final class RefreshHandler implements RefreshableListView.OnRefreshListener {
    public final LocationFeedFragment fragment;
    public final Loadable list;

    public RefreshHandler(LocationFeedFragment fragment) {
        this.fragment = fragment;
        this.list = null;
    }

    public RefreshHandler(Loadable list) {
        this.fragment = null;
        this.list = list;
    }

    @Override
    public void onRefresh() {
        if (this.fragment != null) {
            LocationFeedFragment.loadData(this.fragment);
        } else {
            this.list.onRefresh();
        }
    }
}
