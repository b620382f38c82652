package app.ui;

import com.dalnera.reels.fragment.ReelDashboardFragment;

// Loads a page of a story item's viewers for the dashboard: the page shows a spinner meanwhile, and the item's viewers, count and next cursor take the answer, and its page and strip tile show the count.
public final class ViewersFetchCallback extends RequestCallback<UserSearchResponse> {
    private final ReelDashboardFragment fragment;
    private final ReelItem item;

    public ViewersFetchCallback(ReelDashboardFragment fragment, ReelItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    private ViewerListHolder getHolder() {
        return (ViewerListHolder) this.fragment.viewerAdapter.holdersById.get(this.item.getId());
    }

    @Override
    public void onStart() {
        this.fragment.viewerAdapter.setHolderChecked(this.item.getId(), true);
    }

    @Override
    public void onSuccess(UserSearchResponse response) {
        ViewerListHolder holder = getHolder();
        if (holder == null || holder.pagingState.cursor == null) {
            this.item.viewers.clear();
        }
        for (UserRowItem row : response.getUsers()) {
            this.item.viewers.add(row.user);
        }
        this.item.viewerCount = Math.max(response.userCount, this.item.viewers.size());
        if (holder != null && holder.reelItem == this.item) {
            holder.pagingState.cursor = response.getNextCursor();
            holder.pagingState.loadFailed = false;
            ReelViewerAdapter.bindReelDetails(holder.reelModel, holder);
        }
        this.fragment.viewerAdapter.setHolderCount(this.item.getId(), this.item.getViewerCount());
        // The strip's tile of the item shows the new count too.
        int tile = this.fragment.dashboardAdapter.reels.getItems().indexOf(this.item);
        if (tile >= 0 && tile < this.fragment.strip.getChildCount()) {
            this.fragment.dashboardAdapter.getView(tile, this.fragment.strip.getChildAt(tile), this.fragment.strip);
        }
    }

    @Override
    public void onFail(ApiError error) {
        ViewerListHolder holder = getHolder();
        if (holder != null) {
            holder.pagingState.loadFailed = true;
        }
    }

    @Override
    public void onFinish() {
        this.fragment.viewerAdapter.setHolderChecked(this.item.getId(), false);
    }
}
