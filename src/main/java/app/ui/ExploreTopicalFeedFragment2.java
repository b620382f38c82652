package app.ui;

// The cluster page's listener for rings opened from its tray.
public final class ExploreTopicalFeedFragment2 implements ReelListener {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment2(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }
}
