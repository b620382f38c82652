/*
 * Receives feed load results for a FeedFragment and applies them to its UgcFeedAdapter. A refresh
 * load clears the adapter and resets the feed before new items are added. A failure shows a toast
 * and ends the load. A partial result can update the private flag on the session's user. Both
 * onResult and onFailure finish by calling FeedFragment.onLoadComplete.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.util.List;

public final class FeedLoadListener2 implements FeedCallback {
    /**
     * When true, a result replaces the current items instead of adding to them.
     */
    public final boolean refresh;
    public final FeedFragment owner;

    public FeedLoadListener2(FeedFragment feedFragment, boolean z) {
        this.owner = feedFragment;
        this.refresh = z;
    }

    @Override
    public final void onCancel(BackgroundFailure backgroundFailure) {
    }

    @Override
    public final void onFailure(ApiError apiError) {
        // The adapter is refreshed without changes, and the load is still marked complete, so the
        // fragment leaves its loading state after an error.
        Toast.makeText(this.owner.getActivity(), R.string.could_not_refresh_feed, Toast.LENGTH_SHORT).show();
        AdapterRefresher.refresh(this.owner.adapter, 1324020702);
        FeedFragment.onLoadComplete(this.owner);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPartialResult(ApiResponse apiResponse) {
        FeedResult feedResult = (FeedResult) apiResponse;
        // The flag is copied only when it is TRUE and the feed's userId matches the session user.
        // For example, another user's private feed leaves the session user as it is.
        if (feedResult.isPrivate != null && feedResult.isPrivate.booleanValue()) {
            User user = this.owner.sessionFactory.getUser();
            if (user.getId().equals(this.owner.userId)) {
                user.flagged = feedResult.isPrivate;
                SessionHelper.instance.update(user);
            }
        }
    }

    @Override
    public final void onResult(ApiResponse apiResponse) {
        FeedResult feedResult = (FeedResult) apiResponse;
        // The clear happens before the empty check. A refresh that returns 0 items therefore
        // leaves an empty adapter that is still marked loaded.
        if (this.refresh) {
            this.owner.resetFeed();
            UgcFeedAdapter ugcFeedAdapter = this.owner.adapter;
            ugcFeedAdapter.itemStore.clear();
            AdapterRefresher.refresh(ugcFeedAdapter, -1812157705);
        }
        if (!feedResult.items.isEmpty()) {
            UgcFeedAdapter ugcFeedAdapter2 = this.owner.adapter;
            List list2 = feedResult.items;
            ugcFeedAdapter2.itemStore.addAll(list2);
            AdapterRefresher.refresh(ugcFeedAdapter2, 1777587124);
            UgcFeedAdapter ugcFeedAdapter3 = this.owner.adapter;
            // hasMore is set only when items arrived. Its value comes from the owner after the new
            // items were added.
            ugcFeedAdapter3.itemStore.hasMore = this.owner.hasMoreItems();
            AdapterRefresher.refresh(ugcFeedAdapter3, -527475741);
            this.owner.viewMode.update(ViewMode.GRID, feedResult.items, this.refresh);
        }
        UgcFeedAdapter ugcFeedAdapter4 = this.owner.adapter;
        // These steps run even with no items, so the adapter always ends a successful load marked
        // loaded.
        ugcFeedAdapter4.loaded = true;
        UgcFeedAdapter.notifyChanged(ugcFeedAdapter4);
        FeedFragment.onLoadComplete(this.owner);
    }
}
