package app.ui;

// Tracks the cells of a cluster page as they are bound.
public final class ClusterPageCellTracker implements CellTracker {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageCellTracker(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }
}
