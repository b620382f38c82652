/*
 * Each instance is built for one of two owners, and the other field stays null. Each callback acts
 * only for its owner: onScroll for the chaining feed, onScrollStateChanged for place search.
 */
package app.ui;

import android.view.View;
import android.widget.AbsListView;

// Scrolling a list: search results hide the keyboard, a chained feed hides its "scroll for more" pill.
public final class ScrollListenerImpl implements AbsListView.OnScrollListener {
    public final PlaceSearchController searchController;
    public final ExploreChainingFeedFragment chainingFragment;

    public ScrollListenerImpl(PlaceSearchController searchController) {
        this.searchController = searchController;
        this.chainingFragment = null;
    }

    public ScrollListenerImpl(ExploreChainingFeedFragment chainingFragment) {
        this.searchController = null;
        this.chainingFragment = chainingFragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem above 0 means the first row has scrolled off the top, which is when the
        // pill is hidden; at the very top nothing changes.
        if (this.chainingFragment != null && firstVisibleItem > 0) {
            FeedPillHolder pill = this.chainingFragment.scrollNudge;
            // The visibility check turns later scroll frames into no-ops once the pill is gone.
            // clearAnimation stops a running nudge animation before the view is hidden.
            if (pill != null && pill.pillView.getVisibility() == View.VISIBLE) {
                pill.pillView.clearAnimation();
                pill.pillView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag hides the keyboard; flings and the idle state leave it
        // alone.
        if (this.searchController != null && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            this.searchController.header.searchEditText.hideKeyboard();
        }
    }
}
