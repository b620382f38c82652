/*
 * Watches a results list's scroll state and asks the delegate to hide the keyboard as soon as a
 * finger drag begins.
 */
package app.ui;

import android.widget.AbsListView;

// Hides the keyboard as soon as a finger starts scrolling the results.
public final class HideKeyboardScrollListener implements AbsListView.OnScrollListener {
    private final ResultsListDelegate delegate;

    public HideKeyboardScrollListener(ResultsListDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Position changes need no action; only the state change matters here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a touch drag counts; fling and idle states pass without touching the keyboard.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            this.delegate.hideKeyboard();
        }
    }
}
