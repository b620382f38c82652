/*
 * Callback that drives a feed fragment's list through one load: onStart shows loading indicators,
 * onSuccess or onError update logging, adapter and load-more state, and onFinish hides the
 * indicators again. The handled flag splits successes: the first fills the feed, and later ones
 * only touch the view mode. All state is shared through the fragment's fields, such as loggedLoad,
 * loadingMore, feedAdapter and viewModeController.
 */
package app.ui;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnera.ui.widget.refresh.RefreshableOverscrollableListView;

import java.util.List;

import info.greensoft.igplus.R;

public final class FeedLoadListener implements FeedCallback {
    /**
     * Set at construction; both outcome paths subtract it from the current time, so a listener
     * built at 1000 ms that succeeds at 1350 ms logs 350.
     */
    public long startTime;
    public final FeedFragment fragment;
    public final boolean refreshing;
    public final boolean showNotice;

    @Override
    public final void onStart() {
        // getListViewSafe can return null, so the loading flag is set only when a list exists,
        // while the progress bar is always toggled.
        RefreshableOverscrollableListView list = (RefreshableOverscrollableListView) this.fragment.getListViewSafe();
        if (list != null) {
            list.setIsLoading(true);
        }
        ListProgressBar.setProgressVisible(true, this.fragment.mView);
    }

    public FeedLoadListener(FeedFragment feedFragment, boolean refreshing, boolean showNotice) {
        this.fragment = feedFragment;
        this.refreshing = refreshing;
        this.showNotice = showNotice;
        this.startTime = System.currentTimeMillis();
        // Starts false so the first onSuccess takes the full path.
        this.handled = false;
    }

    @Override
    public final void onProgress(OptionalValue progress) {
    }

    @Override
    public final void onResult(ApiResponse response) {
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        FeedResponse event = (FeedResponse) response;
        // Only the first response fills the feed; later ones just refresh the view mode.
        if (handled) {
            // A repeat response refreshes the grid mode only when it is not persisted; persisted
            // repeats are dropped.
            if (!event.shouldPersist()) {
                this.fragment.viewModeController.update(ShoppingViewMode.GRID, event.getItems(), this.refreshing);
            }
            return;
        }
        // Set before any other work so any later delivery takes the short path above.
        handled = true;
        if (this.refreshing) {
            this.fragment.loadingMore = false;
        }
        // loggedLoad is shared with onError, so only the first outcome logs its timing while the
        // flag stays true.
        if (!this.fragment.loggedLoad) {
            FeedLoadLogger.logFeedLoad(this.fragment, System.currentTimeMillis() - this.startTime, true);
            this.fragment.loggedLoad = true;
        }
        if (this.refreshing) {
            Context context = this.fragment.getContext();
            // The cache key is written only for a persisted response with the notice requested and
            // a live context.
            if (event.shouldPersist() && (this.showNotice && context != null)) {
                FeedCacheWriter.write(context, event.cacheKey);
            }
            // Clearing before addItems below makes a refresh replace the feed rather than append
            // to it.
            this.fragment.feedAdapter.clear();
            if (this.fragment.mView != null) {
                // mView guards this because getListView is not the null-safe accessor; posting
                // runs the scroll after this callback returns.
                this.fragment.getListView().post(new ScrollToTopRunnable(this.fragment));
            }
        }
        ChannelModel channel = null;
        ChannelInfo channelInfo = event.channel;
        if (channelInfo != null) {
            channel = channelInfo.toModel();
        }
        this.fragment.analytics.logFeedLoaded(this.fragment.feedConfig.type, event.getItems(), event.getMaxId(), channel, event.fromCache, this.refreshing, event.getTrackingToken());
        ListView listView = this.fragment.getListViewSafe();
        if (listView != null) {
            // Load-more is enabled only for a cached response that can load more and has a
            // load-more view; every other response disables it.
            if (event.fromCache && this.fragment.scrollState.canLoadMore()) {
                RefreshableOverscrollableListView view = (RefreshableOverscrollableListView) listView;
                if (view.loadMoreView != null) {
                    view.loadMoreEnabled = true;
                }
            } else {
                ((RefreshableOverscrollableListView) listView).loadMoreEnabled = false;
            }
        }
        Holder<FeedAdapter> holder = this.fragment.feedAdapter;
        List items = event.getItems();
        String sessionId = this.fragment.sessionInfo.sessionId;
        FeedConfig feedConfig = this.fragment.feedConfig;
        FeedResponse feedResponse = event;
        holder.addItems(items, sessionId, feedConfig, channel, feedResponse.fromCache, this.refreshing);
        this.fragment.viewModeController.update(ShoppingViewMode.GRID, feedResponse.getItems(), this.refreshing);
        this.fragment.prefetcher.prefetch(feedResponse.getItems());
    }

    @Override
    public final void onError(ApiError response) {
        if (!this.fragment.loggedLoad) {
            FeedLoadLogger.logFeedLoad(this.fragment, System.currentTimeMillis() - this.startTime, false);
            this.fragment.loggedLoad = true;
        }
        // The toast appears only while resumed, but the adapter is still notified either way.
        if (this.fragment.isResumed()) {
            Toast.makeText(this.fragment.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        }
        EventTracker.notifyChanged(this.fragment.feedAdapter, -2090899905);
    }

    @Override
    public final void onFinish() {
        // Mirrors onStart, clearing the same indicators it set.
        RefreshableOverscrollableListView list = (RefreshableOverscrollableListView) this.fragment.getListViewSafe();
        if (list != null) {
            list.setIsLoading(false);
        }
        ListProgressBar.setProgressVisible(false, this.fragment.mView);
    }

    public boolean handled;
}
