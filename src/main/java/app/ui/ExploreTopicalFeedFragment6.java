package app.ui;

// Tracks the cells of a cluster page as they are bound.
public final class ExploreTopicalFeedFragment6 implements CellTracker {
    public final ExploreTopicalFeedFragment fragment;

    public ExploreTopicalFeedFragment6(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }
}
