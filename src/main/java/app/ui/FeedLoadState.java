package app.ui;

import android.widget.AbsListView;

// Follows the home feed's current fetch: which page it asks for, when it began, and whether the viewer scrolled while it ran.
public final class FeedLoadState implements AbsListView.OnScrollListener {
    public final FeedState feedState;
    public final FeedLoaderHelper clock;
    public FetchType fetchType;
    public long fetchStartedAt;
    public boolean scrolledWhileLoading;

    public FeedLoadState(FeedState feedState, FeedLoaderHelper clock) {
        this.feedState = feedState;
        this.clock = clock;
    }

    public void onFetch(FetchType type) {
        this.fetchType = type;
        this.fetchStartedAt = clock.now();
        this.scrolledWhileLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && feedState.isLoading()) {
            scrolledWhileLoading = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
