/*
 * Builds a single "profile_action" analytics event for a module and logs it, carrying the action,
 * the viewer's follow status value and the target user's id.
 */
package app.ui;

// Logs an action taken on a profile, with whether the viewer follows it.
public final class ProfileActionLogger {
    private ProfileActionLogger() {
    }

    public static void logAction(AnalyticsModule module, String action, FollowState followState, String userId,
                                 String mediaId, String entryPoint) {
        AnalyticsEvent event = AnalyticsEvent.create("profile_action", module);
        event.put("action", action);
        event.put("follow_status", followState.value);
        event.put("target_id", userId);
        // media_id and entry_point are left out of the event completely when null, rather than
        // sent with empty values.
        if (mediaId != null) {
            event.put("media_id", mediaId);
        }
        if (entryPoint != null) {
            event.put("entry_point", entryPoint);
        }
        event.log();
    }
}
