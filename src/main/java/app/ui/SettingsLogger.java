package app.ui;

// Logs an action on a settings screen: which screen, which action, which control, and the linked account.
public final class SettingsLogger {
    public static void logEvent(String screen, String action, String control, String linkedUserId) {
        AnalyticsEvent.create(screen + "_" + action, null).addParam("control", control).addParam("fb_user_id", linkedUserId).send();
    }
}
