package app.ui;

// The cluster page's analytics logger: its events carry the cluster.
public final class ExploreTopicalFeedFragment1 implements NavigationOrigin {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment1(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }
}
