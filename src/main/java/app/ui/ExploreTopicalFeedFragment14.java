package app.ui;

// The retry row of a cluster page loads the failed page again.
public final class ExploreTopicalFeedFragment14 implements Runnable {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment14(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.reloadFeed();
    }
}
