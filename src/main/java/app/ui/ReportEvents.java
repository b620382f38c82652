/*
 * Static helpers that turn a step of an account or post report into a ReportLogger event named
 * report_user or report_media. Each event carries the step's name, which the logger lowercases,
 * and the actor's id.
 */
package app.ui;

import android.content.Context;

// Logs the steps of reporting an account or a post as analytics events.
public final class ReportEvents {
    private ReportEvents() {
    }

    public static void logUserReportAction(Context context, AnalyticsModule module, User reportedUser, User actor, UserReportAction action) {
        ReportLogger.send("report_user", module, action.name(), "reported_user_id", reportedUser.getId(), "actor_id", actor.getId());
    }

    public static void logMediaReportAction(Context context, AnalyticsModule module, String mediaId, MediaReportAction action, User actor) {
        ReportLogger.send("report_media", module, action.name(), "m_pk", mediaId, "actor_id", actor.getId());
    }
}
