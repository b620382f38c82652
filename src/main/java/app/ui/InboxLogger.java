/*
 * Each call sends one direct_inbox_action event naming the module and the action taken.
 */
package app.ui;

/** Logs the inbox's actions. */
public final class InboxLogger {
    private InboxLogger() {
    }

    public static void logAction(Object module, String action) {
        AnalyticsEvent.create("direct_inbox_action", AnalyticsEvent.moduleName(module)).put("action", action).log();
    }
}
