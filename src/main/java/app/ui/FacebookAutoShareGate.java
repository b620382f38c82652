/*
 * Reads a shown count and a last-shown time in seconds from the user's prefs; the notice may show
 * while the count is under 2 and at least 86400 seconds have passed since that time.
 */
package app.ui;

// Whether the automatic-sharing notice shows: at most twice, a day apart.
public final class FacebookAutoShareGate {
    private FacebookAutoShareGate() {
    }

    public static boolean shouldShow(UserSession session, AnalyticsModule module) {
        UserPrefs prefs = UserPrefs.forUser(session);
        long nowSeconds = System.currentTimeMillis() / 1000;
        // With no stored time the default 0 makes the gap huge, so a first showing passes the time
        // check.
        return prefs.prefs.getInt("direct_sharesheet_auto_share_to_fb_dialog_display_count", 0) < 2
                && nowSeconds - prefs.prefs.getLong("last_seen_direct_sharesheet_auto_share_to_fb_dialog_sec", 0) >= 24 * 60 * 60;
    }
}
