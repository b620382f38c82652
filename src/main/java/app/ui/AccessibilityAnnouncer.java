/*
 * Static helpers, on a class that can't be instantiated, that build share-related analytics events
 * for a module. createEvent and create only return the event for the caller to fill and log; the
 * other methods add their fields and log at once.
 */
package app.ui;

import java.util.List;

// Records the share actions of stories, profiles and Direct messages as analytics events.
public final class AccessibilityAnnouncer {
    private AccessibilityAnnouncer() {
    }

    public static AnalyticsEvent createEvent(Object module) {
        return AnalyticsEvent.create("share_tapped", module);
    }

    public static AnalyticsEvent create(Object module) {
        return AnalyticsEvent.create("direct_share_tapped", module);
    }

    public static void announce(Object module, String messageId) {
        AnalyticsEvent.create("direct_reel_mention_tapped", module).addString("message_id", messageId).log();
    }

    public static void announce(String userId, List<?> stories, Object module) {
        // A null story list logs a count of 0 rather than failing.
        AnalyticsEvent.create("story_shared_to_direct", module).addString("user_id", userId)
                .put("count", stories == null ? 0 : stories.size()).log();
    }

    /**
     * Uses the same event name as create, but adds the user id and logs immediately.
     */
    public static void announceDirectShare(Object module, String userId) {
        AnalyticsEvent.create("direct_share_tapped", module).addString("user_id", userId).log();
    }

    public static void logShareSheetOpened(Object module, Object media, String traySessionId) {
        AnalyticsEvent.create("share_sheet_opened", module).put("media", media).addString("tray_session_id", traySessionId)
                .log();
    }
}
