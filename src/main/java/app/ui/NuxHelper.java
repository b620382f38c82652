package app.ui;

/** Tells whether a one-time hint may still be shown, and whether videos play on their own. */
public final class NuxHelper {
    private NuxHelper() {
    }

    public static boolean isEnabled(UserSession session, String nuxName) {
        return !ProfileSettings.getInstance(session).prefs.getBoolean("nux_seen_" + nuxName, false);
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
