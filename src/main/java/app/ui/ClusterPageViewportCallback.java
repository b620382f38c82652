package app.ui;

// The viewport tracker's callback: a resumed page logs what it shows.
public final class ClusterPageViewportCallback implements LifecycleListener {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageViewportCallback(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        ExploreTopicalFeedFragment.notifyVisible(this.fragment);
    }
}
