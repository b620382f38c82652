/*
 * Each callback acts on one page load of an explore cluster feed. onStart marks the fragment's
 * loader as loading, and shows the progress bar only when the grid is empty. onSuccess or onFail
 * then records the result. onFinish clears the adapter's loading flag and hides both the list
 * spinner and the pull-to-refresh spinner. The fragment's feedState, adapter and clusterStore are
 * shared across loads, so every callback reads and writes them in place.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableOverscrollableListView;

import java.util.ArrayList;

import info.greensoft.igplus.R;

// One page of a topic cluster's feed: its items go to the grid and to the screen's cluster store, its cursor to the page's loader.
public final class ClusterFeedLoadListener extends RequestCallback<FeedResponse> {
    public final ExploreTopicalFeedFragment fragment;
    public final boolean firstPage;
    public final boolean errorVisible;

    public ClusterFeedLoadListener(ExploreTopicalFeedFragment fragment, boolean firstPage, boolean errorVisible) {
        this.fragment = fragment;
        this.firstPage = firstPage;
        this.errorVisible = errorVisible;
    }

    /**
     * Both state fields of the fragment's loader always get the same value here.
     */
    private void setState(LoadState state) {
        this.fragment.feedState.loadState = state;
        this.fragment.feedState.state = state;
    }

    @Override
    public void onStart() {
        setState(LoadState.LOADING);
        this.fragment.adapter.loading = true;
        ListProgressBar.setProgressVisible(this.fragment.adapter.items.isEmpty(), this.fragment.mView);
    }

    @Override
    public void onSuccess(FeedResponse response) {
        setState(LoadState.LOADED);
        DataLoader loader = this.fragment.feedState;
        loader.nextMaxId = response.nextMaxId;
        loader.moreAvailable = response.moreAvailable;
        FeedAdapter adapter = this.fragment.adapter;
        // A response without a tray keeps the tray already shown, so a later page does not blank
        // it.
        HighlightTray tray = response.tray != null ? response.tray : adapter.tray;
        // Only a first page drops the earlier featured items; later pages add theirs after them.
        if (this.firstPage) {
            adapter.featured.clear();
        }
        adapter.featured.addAll(response.featuredItems);
        adapter.setItems(response.items, response.nextMaxId, this.fragment.topicCluster, tray, !response.moreAvailable, this.firstPage);
        this.fragment.clusterStore.state.feedCache.trayByCluster.put(this.fragment.topicCluster.id, tray);
        // The store gets a copy of the adapter's item list taken after setItems, so the cached
        // list holds every page loaded so far, not just this response's items.
        this.fragment.clusterStore.store(this.fragment.topicCluster.id, new ArrayList(adapter.items), response.nextMaxId, response.moreAvailable);
        this.fragment.prefetcher.prefetch(response.items);
    }

    @Override
    public void onFail(ApiError error) {
        setState(LoadState.NEEDS_RETRY);
        // The toast shows only while the fragment is resumed; a failure in the background just
        // leaves NEEDS_RETRY for the retry row.
        if (this.fragment.isResumed()) {
            Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        this.fragment.adapter.loading = false;
        FeedAdapter.refreshItems(this.fragment.adapter);
        ListProgressBar.setProgressVisible(false, this.fragment.mView);
        if (this.fragment.getListViewSafe() instanceof RefreshableOverscrollableListView) {
            ((RefreshableOverscrollableListView) this.fragment.getListViewSafe()).setIsLoading(false);
        }
    }
}
