package app.ui;

import android.widget.AbsListView;

// Keeps the home feed list's scroll state, which the story tray and the sliding header read.
public final class ScrollStateTracker implements AbsListView.OnScrollListener, TrayConfig {
    public final BaseFragment fragment;
    public int scrollState = SCROLL_STATE_IDLE;

    public ScrollStateTracker(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
