/*
 * Asks its host for more items when the list has scrolled to within threshold rows of an end: the
 * top when direction is ScrollDirection.UP, the bottom otherwise. A Loadable host decides for
 * itself whether to load. For a LoadingAware host, this class checks itself that more items exist
 * and that none are loading.
 */
package app.ui;

import android.widget.AbsListView;

// Loads the next page of its host when the list scrolls within a number of rows of its end.
public final class EndlessScrollListener implements AbsListView.OnScrollListener {
    private final Object direction;
    private final int threshold;
    private final Object host;

    public EndlessScrollListener(Object direction, int threshold, Object host) {
        this.direction = direction;
        this.threshold = threshold;
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Going down, 50 items with the first visible at 40 and 8 shown leave 2 rows; a threshold
        // of 3 counts that as near.
        boolean near = direction == ScrollDirection.UP
                ? firstVisibleItem <= this.threshold
                : totalItemCount - (firstVisibleItem + visibleItemCount) <= this.threshold;
        // An empty list never triggers a load, even though its 0 rows left are within the
        // threshold.
        if (totalItemCount == 0 || !near) {
            return;
        }
        if (this.host instanceof Loadable) {
            ((Loadable) this.host).loadMoreIfNeeded();
        } else if (this.host instanceof LoadingAware) {
            LoadingAware loadingAware = (LoadingAware) this.host;
            // onScroll fires on every scroll frame, so this check stops a second load from
            // starting while one is running or after the last page.
            if (loadingAware.hasMoreItems() && !loadingAware.isLoading()) {
                loadingAware.onRetry();
            }
        }
    }
}
