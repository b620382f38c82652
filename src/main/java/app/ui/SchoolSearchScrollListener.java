package app.ui;

import android.widget.AbsListView;

// The school directory's search results: scrolling hides the keyboard, and nearing the end loads the next page.
public final class SchoolSearchScrollListener implements AbsListView.OnScrollListener {
    public final SchoolDirectoryFragment fragment;

    public SchoolSearchScrollListener(SchoolDirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            ViewUtils.hideKeyboard(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        if (totalCount > 0 && firstVisible + visibleCount >= totalCount - 3) {
            this.fragment.loadNextPage();
        }
    }
}
