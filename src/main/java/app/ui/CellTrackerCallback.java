package app.ui;

// Follows the place grid's cells for the place screen.
public final class CellTrackerCallback implements CellTracker {
    public final LocationFeedFragment fragment;

    public CellTrackerCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }
}
