package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// A pull to refresh on a screen's list: the screen loads its first page again.
public final class RefreshListener implements RefreshableListView.OnRefreshListener {
    private final Runnable refresh;

    public RefreshListener(ProfileShoppableMediaFragment fragment) {
        this.refresh = () -> fragment.feedLoader.load(true, false);
    }

    public RefreshListener(ProductUgcFragment fragment) {
        this.refresh = () -> fragment.loader.load(true, false);
    }

    public RefreshListener(ChannelTrayFragmentHelper helper) {
        this.refresh = helper::onRefresh;
    }

    @Override
    public void onRefresh() {
        this.refresh.run();
    }
}
