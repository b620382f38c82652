package app.ui;

// The activity feed header failed to load: it is hidden and the empty state is brought up to date.
public final class FeedErrorListener implements Runnable {
    private final ActivityFeedFragment fragment;

    public FeedErrorListener(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.headerVisible = false;
        ActivityFeedFragment.updateEmptyState(this.fragment);
    }
}
