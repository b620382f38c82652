/*
 * Builds Direct analytics events on the "direct_thread" module or one the caller gives, adds
 * string or object fields and, in most methods, logs them at once. createEvent with five arguments
 * and buildThreadEvent instead return a builder the caller must finish and log. The only shared
 * state is the static set behind markRetried, which tells the first marking of a name and id pair
 * from later ones.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

// Analytics of Direct: sends, retries, replies to stories, shares and message actions.
public final class DirectMessageAnalytics {
    /**
     * Static and shared by every caller on any thread, so markRetried locks on it; nothing here
     * removes entries, so a pair stays marked for the life of the process.
     */
    private static final Set<String> RETRIED = new HashSet<>();

    private DirectMessageAnalytics() {
    }

    /**
     * Uses the runtime class's simple name: a message of class TextMessage gives
     * "direct_message_TextMessage", and null gives "direct_message_unknown".
     */
    public static String messageEventName(Object message) {
        return "direct_message_" + (message == null ? "unknown" : message.getClass().getSimpleName());
    }

    public static void logEvent(String name, String threadId) {
        AnalyticsEvent.create(name, "direct_thread").addString("thread_id", threadId).log();
    }

    /**
     * Unlike the other builder-returning methods, this one has already logged the event when it
     * hands it back.
     */
    public static AnalyticsEventBuilder createEvent(Object type, String name, String id, String action) {
        AnalyticsEventBuilder event = AnalyticsEventBuilder.create(name, "direct_thread").put("type", type)
                .addString("id", id).addString("action", action);
        event.log();
        return event;
    }

    public static AnalyticsEventBuilder createEvent(Object module, String name, String origin, String threadId,
            String userId) {
        return AnalyticsEventBuilder.create(name, module).addString("origin", origin).addString("thread_id", threadId)
                .addString("user_id", userId);
    }

    public static AnalyticsEventBuilder buildThreadEvent(Object module, String name, Object threadKey, String sessionId) {
        return AnalyticsEventBuilder.create(name, module).put("thread_key", threadKey).addString("session_id", sessionId);
    }

    /**
     * HashSet.add returns true only when the key is new: name "send" and id "42" give "send:42",
     * which returns true the first time and false on every later call.
     */
    public static boolean markRetried(String name, String id) {
        synchronized (RETRIED) {
            return RETRIED.add(name + ":" + id);
        }
    }

    public static void logMessage(Object type, String id) {
        AnalyticsEvent.create("direct_message_sent", "direct_thread").put("type", type).addString("id", id).log();
    }

    public static void logMessageAction(Object module, String action) {
        AnalyticsEvent.create("direct_message_action", module).addString("action", action).log();
    }

    public static void logMediaAction(Object module, String threadItemId, String clientItemId, String mediaType, String mediaId, String action) {
        AnalyticsEvent.create("direct_media_action", module).addString("item_id", threadItemId)
                .addString("client_item_id", clientItemId).addString("media_type", mediaType).addString("media_id", mediaId)
                .addString("action", action).log();
    }

    public static void logReveal(Object module, String state) {
        AnalyticsEvent.create("direct_media_reveal", module).addString("state", state).log();
    }

    /**
     * The event name is the caller's prefix plus a suffix: "story" gives "story_reply_view" here
     * and "story_reply_sent" in logReplySent.
     */
    public static void logReplyView(Object module, String name, String mediaId, String ownerId) {
        AnalyticsEvent.create(name + "_reply_view", module).addString("media_id", mediaId).addString("owner_id", ownerId)
                .log();
    }

    public static void logReplySent(Object module, String name, String mediaId, String ownerId) {
        AnalyticsEvent.create(name + "_reply_sent", module).addString("media_id", mediaId).addString("owner_id", ownerId)
                .log();
    }

    public static void logOpen(Object module, String moduleName, Object mediaKind, String ownerId) {
        AnalyticsEvent.create("direct_share_sheet_open", module).addString("source", moduleName).put("media_kind", mediaKind)
                .addString("owner_id", ownerId).log();
    }

    public static void logShare(Object module, String moduleName, Object mediaKind, String ownerId) {
        AnalyticsEvent.create("direct_share_media", module).addString("source", moduleName).put("media_kind", mediaKind)
                .addString("owner_id", ownerId).log();
    }
}
