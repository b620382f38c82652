package app.ui;

// Whether feed fetches are held back app-wide, as the experiment flags say.
public final class FeedFetchSettings {
    private FeedFetchSettings() {
    }

    public static boolean isFetchBlocked() {
        return ExperimentFlags.FEED_FETCH_BLOCKED.get();
    }
}
