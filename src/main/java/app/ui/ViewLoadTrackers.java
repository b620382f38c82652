package app.ui;

// The app's one view load tracker.
public final class ViewLoadTrackers {
    public static final ViewLoadTracker INSTANCE = new ViewLoadTracker();

    private ViewLoadTrackers() {
    }
}
