/*
 * On every scroll callback, counts the rows left beyond the last visible one and asks the listener
 * for more once that count is within the threshold.
 */
package app.ui;

import android.widget.AbsListView;

/** Asks a paged list for its next page when the user scrolls within a few rows of its end. */
public class PullRefreshHelper implements AbsListView.OnScrollListener {
    public final Object direction;
    public final int threshold;
    public final Object listener;
    public Object counter;

    public PullRefreshHelper(Object direction, int threshold, Object listener) {
        this.direction = direction;
        this.threshold = threshold;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount == 0 || !(this.listener instanceof Loadable)) {
            return;
        }
        // With 50 rows, the first visible at 40 and 8 visible, 2 rows remain, so a threshold of 3
        // triggers a load.
        boolean nearEnd = totalItemCount - (firstVisibleItem + visibleItemCount) <= this.threshold;
        Loadable loadable = (Loadable) this.listener;
        if (nearEnd && loadable.canLoadMore()) {
            loadable.loadMore();
        }
    }
}
