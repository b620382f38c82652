package app.ui;

import android.app.Activity;

/** A session that has already ended can't be logged out again: its screens just close. */
public final class LogoutChecker {
    private LogoutChecker() {
    }

    public static boolean canLogOut(UserSession session, Activity activity) {
        return session != null && !session.destroyed;
    }

    public static void handleBlockedLogout(UserSession session, Activity activity, boolean closeScreens) {
        if (closeScreens && !activity.isFinishing()) {
            activity.finishAffinity();
        }
    }
}
