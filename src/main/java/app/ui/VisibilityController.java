/*
 * Watches the first visible row to decide when the new-posts pill is dismissed. The flag is set
 * only when the list is past row 0 while the pill reports itself showing. When the list later
 * returns to row 0 with the flag set, the pill is hidden and the listener is told. reset hides the
 * pill without telling the listener.
 */
package app.ui;

import android.widget.AbsListView;

import com.dalnera.ui.listview.StickyHeaderListView;

// Shows the "new posts" pill while the home feed is scrolled away from its top and newer posts wait; a tap on it goes back to them.
public final class VisibilityController implements AbsListView.OnScrollListener {
    public final MainFeedFragment fragment;
    public final UserSession session;
    public final RefreshCoordinator coordinator;
    public final NewFeedPill pill;
    public final VisibilityListener listener;
    public StickyHeaderListView listView;
    private boolean pillShown;

    public VisibilityController(MainFeedFragment fragment, UserSession session, RefreshCoordinator coordinator, NewFeedPill pill, VisibilityListener listener) {
        this.fragment = fragment;
        this.session = session;
        this.coordinator = coordinator;
        this.pill = pill;
        this.listener = listener;
    }

    public void reset() {
        pillShown = false;
        pill.animateVisibility(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with the pill showing, first row 3 sets the flag; scrolling back to row 0 hides
        // the pill and calls onNewPostsShown, which selects row 0 and redraws the feed.
        if (pillShown && firstVisibleItem == 0) {
            pillShown = false;
            pill.animateVisibility(false);
            listener.onNewPostsShown();
        } else if (!pillShown && firstVisibleItem > 0 && pill.isShowing()) {
            pillShown = true;
        }
    }
}
