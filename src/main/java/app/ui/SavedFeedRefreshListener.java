package app.ui;

import com.dalnera.ui.widget.refresh.RefreshableListView;

// A pull on the saved posts picker reloads its first page.
public final class SavedFeedRefreshListener implements RefreshableListView.OnRefreshListener {
    public final SavedFeedFragment fragment;

    public SavedFeedRefreshListener(SavedFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SavedFeedFragment.retryLoad(this.fragment);
    }
}
