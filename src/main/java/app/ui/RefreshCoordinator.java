/*
 * Follows the home feed's fetch lifecycle: onFetchStarted, then onFeedLoaded or onFeedFailed, then
 * onFetchFinished, keeping the loading and failed flags and the fragment's loading state in step.
 * A head fetch replaces the adapter's items unless the list is scrolled down. In that case the
 * items are parked as pending and the new posts listener is told. Any other fetch appends.
 * onDestroy drops the listener and unhooks the prefetcher from scrolling.
 */
package app.ui;

import java.util.List;

// Coordinates the home feed's fetches: it hands each answer to the feed, keeps the viewport tracker and prefetcher, and tells of newer posts.
public final class RefreshCoordinator implements LifecycleListener {
    public final UserSession session;
    public final MainFeedFragment fragment;
    public final FeedTracker feedTracker;
    public final SessionIdProvider sessionIdProvider;
    public final boolean playbackTrackingEnabled;
    public final PrefetchConfig prefetchConfig = new PrefetchConfig();
    public final NewPostsNotifier newPostsNotifier = new NewPostsNotifier();
    /**
     * Set from outside; until it is, loaded items are thrown away.
     */
    public MainFeedAdapter adapter;
    public ViewportTracker viewportTracker;
    public MediaPrefetcher prefetcher;
    public boolean prefetchEnabled;
    public boolean prefetchOnScroll;
    public boolean autoRefreshEnabled = true;
    public boolean loading;
    public boolean failed;

    public RefreshCoordinator(UserSession session, MainFeedFragment fragment, FeedTracker feedTracker, SessionIdProvider sessionIdProvider, boolean playbackTrackingEnabled) {
        this.session = session;
        this.fragment = fragment;
        this.feedTracker = feedTracker;
        this.sessionIdProvider = sessionIdProvider;
        this.playbackTrackingEnabled = playbackTrackingEnabled;
    }

    public void onFetchStarted(boolean headFetch) {
        loading = true;
        // A new fetch clears the previous failure.
        failed = false;
        fragment.setLoadingState(true, headFetch);
    }

    public void onFeedLoaded(List items, boolean headFetch) {
        // With no adapter, the items are discarded and the tracker is not told.
        if (adapter == null) {
            return;
        }
        if (headFetch) {
            // A fragment without a view counts as not scrolled, so its list is replaced.
            boolean scrolledDown = fragment.mView != null && !ListViewUtils.isAtTop(fragment.getListView());
            // Example: scrolled down with 5 new items parks all 5 as pending; scrolled down with 0
            // items falls through and clears the list.
            if (scrolledDown && !items.isEmpty()) {
                adapter.pendingFeedItems = items;
                newPostsNotifier.notifyNewPosts();
            } else {
                adapter.feedItems.clear();
                adapter.feedItems.addAll(items);
            }
        } else {
            adapter.feedItems.addAll(items);
        }
        // Once the feed has loaded, an empty one shows its empty state (MainFeedAdapter.isEmptyFeed).
        adapter.nuxEnabled = true;
        MainFeedAdapter.refresh(adapter);
        feedTracker.onFeedLoaded(true);
    }

    public void onFeedFailed() {
        failed = true;
        feedTracker.onFeedLoaded(false);
    }

    public void onFetchFinished() {
        loading = false;
        fragment.setLoadingState(false, false);
        // Clears the pending refresh request whether the fetch succeeded or failed.
        fragment.refreshRequested = false;
    }

    @Override
    public void onDestroy() {
        // Dropping the listener keeps new post news from reaching a destroyed feed.
        newPostsNotifier.listener = null;
        if (prefetcher != null) {
            fragment.removeScrollListener(prefetcher);
            // Nulled so that a later onDestroy skips the removal.
            prefetcher = null;
        }
    }

    // Hands the news that newer posts wait to the one listener the feed sets.
    public static final class NewPostsNotifier {
        public NewPostsHandler listener;

        public void notifyNewPosts() {
            // With no listener set, the news is dropped, not queued.
            if (listener != null) {
                listener.onNewPostsAvailable();
            }
        }
    }
}
