package app.ui;

// The legacy activity feed header failed to load: the feed goes on without it.
public final class HeaderErrorListener implements Runnable {
    private final ActivityFeedFragment fragment;

    public HeaderErrorListener(ActivityFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.hasHeaderInfo = false;
        ActivityFeedFragment.updateEmptyState(this.fragment);
    }
}
