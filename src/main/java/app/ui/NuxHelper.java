package app.ui;

/** Tells whether a carrier's free-data feature is on for the session (its zero-rating switch), and whether videos play on their own. */
public final class NuxHelper {
    private NuxHelper() {
    }

    public static boolean isEnabled(UserSession session, String nuxName) {
        return ConfigSource.getInstance(session).getZeroRatingConfig().isEnabled(nuxName);
    }

    public static boolean isEligible(UserSession session, String nuxName) {
        return isEnabled(session, nuxName);
    }

    public static boolean isAutoplayOff(UserSession session, ProfileSettings settings) {
        return settings.prefs.getBoolean("autoplay_off", false);
    }

    public static boolean isAutoPlayEnabled(UserSession session, Object settings) {
        return !isAutoplayOff(session, ProfileSettings.getInstance(session));
    }
}
