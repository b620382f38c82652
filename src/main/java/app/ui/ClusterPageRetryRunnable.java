package app.ui;

// The retry row of a cluster page loads the failed page again.
public final class ClusterPageRetryRunnable implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageRetryRunnable(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.reloadFeed();
    }
}
