/*
 * Tracks one feed's loads through onLoadStarted and onLoadFinished, and forwards paging to the
 * loader when that loader is Loadable. The FeedHost methods hasMoreItems, hasError and
 * loadNextPage just call their Loadable counterparts. The reel constructor leaves loader,
 * coordinator and analytics null, so such a state reports no more pages and loadMore does nothing.
 * Its reel then drives isEmpty, getTopItem, the avatar ring state and the cobroadcasters.
 */
package app.ui;

import java.util.List;

// The load state of a feed and, for a profile, the reel shown above it.
public final class FeedState implements Loadable, FeedHost {
    public final Object feedLoader;
    public final Object refreshCoordinator;
    public final Object feedAnalytics;
    public Object adapter;
    public boolean loading;
    public boolean loaded;
    public boolean failed;
    public boolean autoPlay;
    public ReelModel reel;

    public FeedState(Object feedLoader, Object refreshCoordinator, Object feedAnalytics) {
        this.feedLoader = feedLoader;
        this.refreshCoordinator = refreshCoordinator;
        this.feedAnalytics = feedAnalytics;
    }

    public FeedState(ReelModel reel) {
        this(null, null, null);
        this.reel = reel;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean hasFailed() {
        return this.failed;
    }

    public final void onLoadStarted() {
        this.loading = true;
        // Starting a load clears an earlier failure, so hasRetryError reads false while a retry
        // runs.
        this.failed = false;
    }

    public final void onLoadFinished(boolean success) {
        this.loading = false;
        // loaded is sticky: once any load succeeds, a later failed load leaves it true while
        // failed turns true.
        this.loaded |= success;
        this.failed = !success;
    }

    @Override
    public final boolean hasMore() {
        // instanceof is false for a null loader, so a state built from a reel reports no more
        // pages.
        return feedLoader instanceof Loadable && ((Loadable) feedLoader).hasMore();
    }

    @Override
    public final boolean hasRetryError() {
        return failed;
    }

    @Override
    public final void loadMore() {
        if (feedLoader instanceof Loadable) {
            ((Loadable) feedLoader).loadMore();
        }
    }

    @Override
    public final boolean hasMoreItems() {
        return hasMore();
    }

    @Override
    public final boolean hasError() {
        return hasRetryError();
    }

    @Override
    public final void loadNextPage() {
        loadMore();
    }

    public final ReelModel getReel() {
        return this.reel;
    }

    public final boolean isEmpty() {
        if (this.reel == null) {
            return true;
        }
        List items = this.reel.getReelItems();
        // A reel whose item list is null or empty counts as empty, so getTopItem returns null
        // instead of indexing into it.
        return items == null || items.isEmpty();
    }

    public final Object getTopItem() {
        return isEmpty() ? null : this.reel.getReelItems().get(0);
    }

    public final AvatarReelState getAvatarReelState() {
        if (this.reel == null) {
            return AvatarReelState.NO_REELS;
        }
        // Live is checked before replay, and both before emptiness, so a live reel with no items
        // still shows LIVE. Only after that do close friends and seen pick one of the four story
        // states.
        if (this.reel.isLive()) {
            return AvatarReelState.LIVE;
        }
        if (this.reel.isReplay()) {
            return this.reel.isActive() ? AvatarReelState.REPLAY : AvatarReelState.INACTIVE_REPLAY;
        }
        if (isEmpty()) {
            return AvatarReelState.NO_REELS;
        }
        boolean seen = this.reel.isSeen();
        if (this.reel.isCloseFriends()) {
            return seen ? AvatarReelState.SEEN_CLOSE_FRIENDS_STORY : AvatarReelState.UNSEEN_CLOSE_FRIENDS_STORY;
        }
        return seen ? AvatarReelState.SEEN_STORY : AvatarReelState.UNSEEN_STORY;
    }

    public final java.util.Collection<Object> getCobroadcasters() {
        // With no reel or no broadcast the result is an empty set, so callers can iterate without
        // a null check.
        if (this.reel == null || this.reel.broadcast == null) {
            return java.util.Collections.emptySet();
        }
        return this.reel.broadcast.cobroadcasters;
    }
}
