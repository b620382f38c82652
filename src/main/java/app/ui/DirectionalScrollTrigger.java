/*
 * Works out the scroll direction by comparing each callback's first visible row with the last one.
 * It loads more only when that direction matches the configured one and the list is within
 * threshold rows of the matching edge. It also needs the feed's loader to be Loadable, the feed
 * not failed, and the loader able to load more.
 */
package app.ui;

import android.widget.AbsListView;

// Asks a feed's loader for its next page when the list scrolls in the given direction to within a few rows of its end.
public final class DirectionalScrollTrigger implements AbsListView.OnScrollListener {
    public final ScrollDirection direction;
    public final int threshold;
    public final FeedState feedState;
    /**
     * −1 means no position has been seen yet, so the first callback only records one.
     */
    private int lastFirstVisible = -1;

    public DirectionalScrollTrigger(ScrollDirection direction, int threshold, FeedState feedState) {
        this.direction = direction;
        this.threshold = threshold;
        this.feedState = feedState;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ScrollDirection moved = null;
        // If the first row is unchanged, moved stays null, which never equals a direction, so the
        // call returns.
        if (lastFirstVisible >= 0 && firstVisibleItem != lastFirstVisible) {
            moved = firstVisibleItem > lastFirstVisible ? ScrollDirection.DOWN : ScrollDirection.UP;
        }
        lastFirstVisible = firstVisibleItem;
        if (moved != direction || !(feedState.feedLoader instanceof Loadable)) {
            return;
        }
        // For example, scrolling DOWN with a threshold of 2, 30 rows, first visible row 25 and 4
        // rows visible, 30 − 29 = 1 row remains, so the list is near the edge.
        boolean nearEdge = direction == ScrollDirection.DOWN
                ? totalItemCount - (firstVisibleItem + visibleItemCount) <= threshold
                : firstVisibleItem <= threshold;
        Loadable loader = (Loadable) feedState.feedLoader;
        if (nearEdge && !feedState.hasFailed() && loader.canLoadMore()) {
            loader.loadMore();
        }
    }
}
