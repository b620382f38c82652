package app.ui;

import android.widget.AbsListView;

// Follows how far down the home feed the viewer has scrolled and whether the list is moving.
public final class ScrollTracker implements AbsListView.OnScrollListener {
    public int scrollState = SCROLL_STATE_IDLE;
    public int firstVisiblePosition;
    public int deepestPosition;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisiblePosition = firstVisibleItem;
        deepestPosition = Math.max(deepestPosition, firstVisibleItem + visibleItemCount - 1);
    }
}
