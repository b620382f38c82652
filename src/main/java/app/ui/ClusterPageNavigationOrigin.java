package app.ui;

// The cluster page's analytics logger: its events carry the cluster.
public final class ClusterPageNavigationOrigin implements NavigationOrigin {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageNavigationOrigin(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }
}
