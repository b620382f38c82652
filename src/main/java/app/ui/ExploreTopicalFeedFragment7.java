package app.ui;

// The viewport tracker's callback: a resumed page logs what it shows.
public final class ExploreTopicalFeedFragment7 implements LifecycleListener {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment7(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        ExploreTopicalFeedFragment.notifyVisible(this.fragment);
    }
}
