/*
 * Asks the presenter for more on any scroll that brings the last visible row within 4 of the end
 * of a non-empty list, then refreshes the fragment's loading display. With 30 rows, first visible
 * 22 and 4 visible, 26 ≥ 26, so it fires.
 */
package app.ui;

import android.widget.AbsListView;

// Loads the next page of saved collections as the list nears its end.
public final class CollectionsPrefetchListener implements AbsListView.OnScrollListener {
    private final SavedCollectionsListFragment fragment;
    private final CollectionsAdapterApi adapter;
    private final ActionHandler imageFetcher;

    public CollectionsPrefetchListener(SavedCollectionsListFragment fragment, CollectionsAdapterApi adapter, ActionHandler imageFetcher) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!this.adapter.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount - 4) {
            // Has no loading check of its own; fetchMore skips the request while a load is under
            // way or when no further page exists.
            this.fragment.presenter.fetchMore();
            SavedCollectionsListFragment.updateLoadingState(this.fragment);
        }
    }
}
