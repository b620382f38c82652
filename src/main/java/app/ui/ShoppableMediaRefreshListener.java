package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// Pulling a profile's shoppable posts down asks for their first page again.
public final class ShoppableMediaRefreshListener implements RefreshableListView.OnRefreshListener {
    private final ProfileShoppableMediaFragment fragment;

    public ShoppableMediaRefreshListener(ProfileShoppableMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.feedLoader.load(true, false);
        ProfileShoppableMediaFragment.updateLoadingState(this.fragment);
    }
}
