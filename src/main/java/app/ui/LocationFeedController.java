/*
 * Listens to the place feed's scrolling and acts only when the list comes to rest: if feedAdapter
 * has an update held back, it clears the held flag and refreshes the feed. Scroll positions are
 * ignored.
 */
package app.ui;

import android.widget.AbsListView;

// The place screen's feed while it scrolls: a list update held back during a scroll is shown once the list stops.
public final class LocationFeedController implements AbsListView.OnScrollListener {
    public final LocationFeedFragment fragment;
    public final LocationFeedAdapter adapter;
    public final LocationFeedAdapter feedAdapter;
    public final LocationLoader loader;
    public final LocationStateHelper stateHelper;
    public final LocationStateHelper shareHelper;

    public LocationFeedController(LocationFeedFragment fragment, LocationFeedAdapter adapter, LocationFeedAdapter feedAdapter, LocationLoader loader,
                                  LocationStateHelper stateHelper, LocationStateHelper shareHelper) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.feedAdapter = feedAdapter;
        this.loader = loader;
        this.stateHelper = stateHelper;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state counts; flings and touch scrolls leave a pending update waiting
        // until the list settles.
        if (scrollState == SCROLL_STATE_IDLE && this.feedAdapter.isUpdatePending()) {
            this.feedAdapter.clearPending();
            this.feedAdapter.refreshFeed();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
