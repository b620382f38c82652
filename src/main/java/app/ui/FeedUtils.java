package app.ui;

// Feed settings read from an account's experiment flags.
public final class FeedUtils {
    private FeedUtils() {
    }

    public static boolean isTrayEnabled(UserSession session) {
        return ExperimentFlags.FEED_NEW_POSTS_TRAY.get(session);
    }
}
