package app.ui;

// Whether the feed's close friends tooltip is still to be shown to an account; it shows once.
public final class FeedTooltipUtil {
    private static final String SHOWN_KEY = "favorites_feed_tooltip_shown";

    private FeedTooltipUtil() {
    }

    public static boolean isShown(UserSession session) {
        return !UserPrefs.getInstance(session).preferences.getBoolean(SHOWN_KEY, false);
    }

    public static void markShown(UserSession session) {
        UserPrefs.getInstance(session).preferences.edit().putBoolean(SHOWN_KEY, true).apply();
    }
}
