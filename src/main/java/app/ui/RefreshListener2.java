package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

/** A pull on the second saved collections list loads it again. */
public final class RefreshListener2 implements RefreshableListView.OnRefreshListener {
    private final SavedCollectionsListFragment2 fragment;

    public RefreshListener2(SavedCollectionsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.setRefreshing(true);
    }
}
