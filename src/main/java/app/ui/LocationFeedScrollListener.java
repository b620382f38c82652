package app.ui;

import android.widget.AbsListView;

// The location feed's list scroll: every change goes to the fragment's listeners, and to its feed-only listeners while the adapter shows the feed.
public final class LocationFeedScrollListener implements AbsListView.OnScrollListener {
    private final LocationFeedFragment fragment;

    public LocationFeedScrollListener(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.scrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (this.fragment.adapter != null && this.fragment.adapter.isFeedMode()) {
            this.fragment.feedScrollListeners.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.fragment.scrollListeners.onScrollStateChanged(view, scrollState);
        if (this.fragment.adapter != null && this.fragment.adapter.isFeedMode()) {
            this.fragment.feedScrollListeners.onScrollStateChanged(view, scrollState);
        }
    }
}
