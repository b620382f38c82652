/*
 * Asks the fragment for the next page on any scroll that brings the last visible row within 4 of
 * the end, as long as the adapter has rows and no load is under way. With 20 rows, first visible
 * 12 and 5 visible, 17 ≥ 16, so it loads.
 */
package app.ui;

import android.widget.AbsListView;

/** Loads the next page of the second saved collections list as it nears its end. */
public final class CollectionsItemPrefetcher implements AbsListView.OnScrollListener {
    private final SavedCollectionsListFragment2 fragment;
    private final BaseSavedCollectionsListAdapter adapter;
    private final ActionHandler imageFetcher;

    public CollectionsItemPrefetcher(SavedCollectionsListFragment2 fragment, BaseSavedCollectionsListAdapter adapter, ActionHandler imageFetcher) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The loading check keeps the repeated scroll callbacks from asking for the same page
        // twice.
        if (!this.adapter.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount - 4 && !this.fragment.isLoading()) {
            this.fragment.loadNextPage();
        }
    }
}
