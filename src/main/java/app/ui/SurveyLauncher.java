package app.ui;

import android.app.Activity;

// Opens an in-app survey for the user; surveys come from an outside service that the app cannot reach here.
public final class SurveyLauncher {
    private SurveyLauncher() {
    }

    public static boolean launch(Activity activity, UserSession session, String integrationId) {
        return false;
    }

    public static boolean show(Activity activity, UserSession session, String integrationId) {
        return launch(activity, session, integrationId);
    }
}
