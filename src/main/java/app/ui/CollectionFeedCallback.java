/*
 * Applies the result of a collection feed page request to the owning fragment and its grid
 * adapter. On an initial load it first decides whether pivots show and ends the loading state. It
 * may save the collection id, clears every item list and state map of the adapter, and seeds it
 * with saved media that is still cached and still in the store. In every case the page's items, if
 * any, go through setItems, and the adapter is rebuilt after its refreshing flag is cleared. Both
 * onSuccess and onError end with onLoadFinished.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class CollectionFeedCallback implements FeedCallback {

    /**
     * True selects the reset path that clears all adapter state before any items are added; false
     * skips that clearing and only feeds the page's items to the adapter.
     */
    public final boolean isInitialLoad;
    public final CollectionFeedFragment owner;
    /**
     * Saving the collection id also needs a real id and the fragment to report its initial state.
     */
    public final boolean showSavedCollection;

    public CollectionFeedCallback(CollectionFeedFragment fragment, boolean isInitial,
            boolean showSaved) {
        owner = fragment;
        isInitialLoad = isInitial;
        showSavedCollection = showSaved;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        CollectionFeedResponse feedResponse = (CollectionFeedResponse) apiResponse;
        if (isInitialLoad) {
            // All three must hold, so a feed-mode adapter never shows pivots even when the
            // response enables them.
            owner.showPivots = owner.feedType == FeedType.COLLECTION_FEED &&
                    !owner.feedAdapter.isFeedMode() && feedResponse.pivotsEnabled;
            owner.feedAdapter.showPivotsCta = owner.showPivots;
            CollectionFeedFragment.setLoading(owner, false);
            // An id of -1 means the response carries no collection, and nothing is saved.
            if (showSavedCollection && feedResponse.collectionId != -1
                    && CollectionFeedFragment.isInitialState(owner)) {
                FeedCacheWriter.save(owner.getContext(), feedResponse.collectionId);
            }
            GridFeedAdapter feedAdapter = owner.feedAdapter;
            CollectionFeedListState itemStore = feedAdapter.sectionBuilder;
            // Clearing before any setItems call keeps a refresh from stacking new rows on the
            // previous ones.
            itemStore.items.clear();
            itemStore.mediaIndex.clear();
            itemStore.mediaSections.clear();
            feedAdapter.collectionStates.clear();
            feedAdapter.mediaStates.clear();
            if (CollectionStore.getInstance(owner.userSession).count() > 0) {
                // Add the locally saved media that is still in the store
                GridFeedAdapter savedAdapter = owner.feedAdapter;
                CollectionStore store = CollectionStore.getInstance(owner.userSession);
                List<FeedGridItem> savedItems = new ArrayList<>();
                ArrayList entries = store.getEntries();
                int size = entries.size();
                for (int i = 0; i < size; i++) {
                    SavedEntry entry = (SavedEntry) entries.get(i);
                    SavedEntryType type = entry.type;
                    // A null type counts as MEDIA, so only entries with another explicit type are
                    // skipped here.
                    if (type == null) {
                        type = SavedEntryType.MEDIA;
                    }
                    if (type == SavedEntryType.MEDIA) {
                        Media media = MediaCache.instance.get(entry.mediaId);
                        // Media that has left the cache, or was removed from the store, is dropped
                        // without notice.
                        if (media != null && store.contains(media)) {
                            savedItems.add(new FeedGridItem(FeedItem.forMedia(media)));
                        }
                    }
                }
                savedAdapter.sectionBuilder.setItems(savedItems);
                GridFeedAdapter.rebuild(savedAdapter);
            }
        }

        // An empty page skips setItems but still reaches the rebuild below.
        if (!feedResponse.items.isEmpty()) {
            GridFeedAdapter feedAdapter = owner.feedAdapter;
            List items = feedResponse.items;
            feedAdapter.sectionBuilder.setItems(items);
            GridFeedAdapter.rebuild(feedAdapter);
        }
        // Rebuilt even when the page was empty so the end of the refresh takes effect and the adapter can
        // show its end or empty state.
        GridFeedAdapter feedAdapter = owner.feedAdapter;
        feedAdapter.refreshing = false;
        GridFeedAdapter.rebuild(feedAdapter);
        CollectionFeedFragment.onLoadFinished(owner);
    }

    @Override
    public final void onPartialSuccess(ApiResponse apiResponse) {
    }

    @Override
    public final void onError(ApiError apiError) {
        EventTracker.notifyChanged(owner.feedAdapter, 158234077);
        // The toast only appears while isInitialState reports true; other failures only notify the
        // adapter and finish the load.
        if (CollectionFeedFragment.isInitialState(owner)) {
            Toast.makeText(owner.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT)
                    .show();
        }
        CollectionFeedFragment.onLoadFinished(owner);
    }

    @Override
    public final void onProgress(BackgroundFailure backgroundFailure) {
    }
}
