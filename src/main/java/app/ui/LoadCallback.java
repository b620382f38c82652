package app.ui;

// One page of the activity feed: its stories go to the feed's store and the rows are built again.
public final class LoadCallback extends RequestCallback<FeedResponse> {
    private final ActivityFeedFragment fragment;

    public LoadCallback(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FeedResponse response) {
        this.fragment.feedController.pendingResponse = response;
        this.fragment.feedController.update();
        this.fragment.adapter.items.clear();
        ActivityFeedFragment.rebuildItems(this.fragment);
    }

    @Override
    public void onFinish() {
        ActivityFeedFragment.updateEmptyState(this.fragment);
    }
}
