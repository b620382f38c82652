package app.ui;

import android.widget.AbsListView;

// Hides the keyboard as soon as a finger starts scrolling the tags tab's results.
public final class SearchScrollListener implements AbsListView.OnScrollListener {
    private final HashtagSearchFragment fragment;

    public SearchScrollListener(HashtagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            ViewUtils.hideSoftInput(view);
        }
    }
}
