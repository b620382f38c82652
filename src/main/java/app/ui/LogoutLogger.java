/*
 * Each log-out dialog event is built from its name and module. The one-tap variant adds the
 * checkbox state and the user id, and the other two add only a fixed log_out_all flag.
 */
package app.ui;

/** The log-out dialogs' analytics events. */
public final class LogoutLogger {
    private LogoutLogger() {
    }

    public static void logOneTapEvent(String name, AnalyticsModule module, boolean checked, String userId) {
        AnalyticsEvent.obtain(name, module).putBoolean("one_tap_checked", checked).putString("user_id", userId).log();
    }

    public static void logLogoutEvent(String name, AnalyticsModule module) {
        AnalyticsEvent.obtain(name, module).putBoolean("log_out_all", false).log();
    }

    public static void logLogoutAllEvent(String name, AnalyticsModule module) {
        AnalyticsEvent.obtain(name, module).putBoolean("log_out_all", true).log();
    }
}
