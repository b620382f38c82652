/*
 * Handles the result of one saved-collection feed page load for a SavedFeedFragment. On success it
 * may first empty the adapter's state, then marks already selected items and adds the page, and in
 * new-collection mode preselects the items the creating activity holds. Both success and error end
 * by refreshing the fragment's loading state, while partial results, start, finish and progress do
 * nothing.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.save.activity.CreateCollectionActivity;

import info.greensoft.igplus.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SavedFeedLoadCallback implements FeedCallback {
	public final SavedFeedFragment fragment;
	/**
	 * True means this page replaces whatever the adapter already shows, and false means it is
	 * added to it.
	 */
	public final boolean clearExisting;

	public SavedFeedLoadCallback(SavedFeedFragment fragment, boolean clearExisting) {
		this.fragment = fragment;
		this.clearExisting = clearExisting;
	}

	@Override
	public final void onPartialResult(ApiResponse response) {
		CollectionFeedResponse result = (CollectionFeedResponse) response;
	}

	@Override
	public final void onError(ApiError error) {
		EventTracker.notifyChanged(this.fragment.adapter, 804945974);
		Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed,
				Toast.LENGTH_SHORT).show();
		// Runs after the toast, so a failed load still leaves the fragment's loading state
		// updated.
		SavedFeedFragment.updateLoadingState(this.fragment);
	}

	@Override
	public final void onStart() {

	}

	@Override
	public final void onFinish() {

	}

	@Override
	public final void onProgress(BackgroundFailure error) {

	}

	@Override
	public final void onSuccess(ApiResponse response) {
		CollectionFeedResponse result = (CollectionFeedResponse) response;

		// Clearing must come before setItems below, or a refresh would add the new page to the old
		// entries.
		if (clearExisting) {
			CollectionFeedState state = fragment.adapter;
			CollectionFeedListState listState = state.listState;
			listState.mediaSections.clear();
			listState.mediaIndex.clear();
			listState.entries.clear();
			state.collectionItems.clear();
			state.sourceItems.clear();
		}

		// An empty page skips setItems and this publish, but loaded is still set at the end.
		if (!result.items.isEmpty()) {
			CollectionFeedState state = fragment.adapter;
			List items = result.items;
			for (Object i : items) {
				FeedGridItem w = (FeedGridItem) i;
				// Items already present in selectedItems are marked selected before setItems, so the
				// selection carries across pages as they load.
				if (state.selectedItems.containsKey(w.item.getId())) {
					state.getMediaState(w.item).hasOverlay = true;
				}
			}
			state.listState.setItems(items);
			CollectionFeedState.publish(state);
		}

		// Preselect the items already picked for the new collection
		if (fragment.mode == SelectableTabMode.ADD_TO_NEW_COLLECTION) {
			CollectionFeedState state = fragment.adapter;
			// The cast assumes the host activity is a CreateCollectionActivity whenever this mode
			// is set, and any other activity throws ClassCastException.
			List newCollectionItems = Collections
					.unmodifiableList(((CreateCollectionActivity) fragment.getActivity()).selection.items);
			// Walks every data source, not only the new page, so matching items from earlier pages
			// are marked too.
			Iterator it = state.listState.dataSources();
			while (it.hasNext()) {
				CollectionsDataSource ds = (CollectionsDataSource) it.next();
				for (int i = 0; i < ds.size(); ++i) {
					FeedGridItem w = (FeedGridItem) ds.get(i);
					// Matching is by item id against the list held by the creating activity, and
					// each match is also put in selectedItems so later pages keep it selected.
					if (newCollectionItems.contains(w.item.getId())) {
						state.getMediaState(w.item).hasOverlay = true;
						state.selectedItems.put(w.item.getId(), w);
					}
				}
			}
			CollectionFeedState.publish(state);
			ActionBarHelper.resetToDefault(ActionBarHelper.from(fragment.getActivity()));
		}
		fragment.adapter.loaded = true;
		CollectionFeedState.publish(fragment.adapter);
		SavedFeedFragment.updateLoadingState(fragment);
	}
}
