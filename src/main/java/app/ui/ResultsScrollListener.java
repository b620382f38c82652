/*
 * Watches a ListView's scroll and asks the callback to load more once the last visible row comes
 * within LOAD_AHEAD rows of the end. Nothing here records that a request is in flight, so every
 * scroll event in that range calls onLoadMore again.
 */
package app.ui;

import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

// Asks for the next page of search results once the list is scrolled near its end.
public final class ResultsScrollListener implements AbsListView.OnScrollListener {
    private static final int LOAD_AHEAD = 5;

    public final ResultsListDelegate fragment;
    public final ListView listView;
    public final ListAdapter adapter;
    public final ResultsScrollCallback callback;

    public ResultsScrollListener(ResultsListDelegate fragment, ListView listView, ListAdapter adapter, ResultsScrollCallback callback) {
        this.fragment = fragment;
        this.listView = listView;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 30 items, a first visible row of 20 and 6 rows visible, 26 >= 25, so a
        // page is requested; with a first visible row of 18 the sum is 24 and nothing happens. An
        // empty list never triggers a request.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - LOAD_AHEAD) {
            this.callback.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
