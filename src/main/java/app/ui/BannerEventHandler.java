package app.ui;

// Builds the activity feed's rows again when its stories came in or one of them changed.
public final class BannerEventHandler implements EventListener {
    private final ActivityFeedFragment fragment;

    public BannerEventHandler(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        this.fragment.adapter.items.clear();
        ActivityFeedFragment.rebuildItems(this.fragment);
        ActivityFeedFragment.updateEmptyState(this.fragment);
    }
}
