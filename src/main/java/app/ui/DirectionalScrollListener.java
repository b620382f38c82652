/*
 * Watches a list's scroll and asks the host to refresh once the visible rows come within threshold
 * rows of the top (UP) or the bottom (any other direction). It skips this while the host reports
 * it is loading.
 */
package app.ui;

import android.widget.AbsListView;

// Pages a cluster feed forward when the scroll in the given direction comes within the threshold of the list's end.
public final class DirectionalScrollListener implements AbsListView.OnScrollListener {
    private final ScrollDirection direction;
    private final int threshold;
    private final TopicalFeedCallbacks host;

    public DirectionalScrollListener(ScrollDirection direction, int threshold, TopicalFeedCallbacks host) {
        this.direction = direction;
        this.threshold = threshold;
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with a threshold of 3 and 50 rows, where the first visible row is 44 and 4
        // rows are visible, 50 − 48 = 2 rows remain, so the list counts as near.
        boolean near = this.direction == ScrollDirection.UP
                ? firstVisibleItem <= this.threshold
                : totalItemCount - (firstVisibleItem + visibleItemCount) <= this.threshold;
        // An empty list would count as near (0 − 0 = 0), so it is excluded.
        if (totalItemCount > 0 && near && !this.host.isLoadingState()) {
            this.host.refreshIfStale();
        }
    }
}
