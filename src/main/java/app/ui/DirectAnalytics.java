/*
 * Sends analytics events through AnalyticsEventBuilder: one per shown share target, with its
 * recipients, thread and row position as strings, and one bare event per named action.
 */
package app.ui;

import com.dalnera.model.direct.DirectShareTarget;

// Logs what the direct screens show.
public final class DirectAnalytics {
    private DirectAnalytics() {
    }

    /**
     * The int position is logged as text, so 3 is logged as "3".
     */
    public static void logTargetImpression(DirectShareTarget target, String eventName, AnalyticsModule module, int position) {
        AnalyticsEventBuilder.create(eventName, module)
                .addString("recipient_ids", String.valueOf(target.getRecipientIds()))
                .addString("thread_id", target.getThreadId())
                .addString("position", String.valueOf(position))
                .log();
    }

    public static void logAction(AnalyticsModule module, String action) {
        AnalyticsEventBuilder.create(action, module).log();
    }
}
