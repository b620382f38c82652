package app.ui;

/** Whether the close friends feature is on for the app and for a session. */
public final class CloseFriendsUtil {

    private CloseFriendsUtil() {
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isEnabled(UserSession userSession) {
        return isEnabled() && userSession != null;
    }

    public static boolean isEligible(UserSession userSession) {
        return isEnabled(userSession);
    }

    public static boolean isFavoritesTabHidden(UserSession userSession) {
        return false;
    }
}
