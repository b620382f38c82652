/*
 * Every builder starts from AnalyticsEvent.create with an event name and a module. The createEvent
 * overloads add only the thread id, plus the thread key in the longer form, and return the event
 * unlogged. logReport and logEvent pass a null module, fill in their parameters and log at once.
 */
package app.ui;

/** Builds and logs the analytics events of the direct thread and its composer. */
public final class ComposerLogger {

    private ComposerLogger() {
    }

    public static AnalyticsEvent createEvent(Object module, String name, Object threadId) {
        return AnalyticsEvent.create(name, module).addParam("thread_id", threadId);
    }

    public static AnalyticsEvent createEvent(Object module, String name, Object threadId, Object threadKey) {
        return createEvent(module, name, threadId).addParam("thread_key", threadKey);
    }

    /**
     * The fragment serves as the module and supplies the thread id, and the message adds its item
     * id and type; the event is returned unlogged, so the caller logs it.
     */
    public static AnalyticsEvent createMediaSaveEvent(DirectThreadFragment fragment, DirectMessage message) {
        return createEvent(fragment, "direct_thread_save_media", fragment.threadId)
                .addString("item_id", message.itemId)
                .addParam("item_type", message.type);
    }

    public static void logReport(String threadId, String senderId) {
        AnalyticsEvent.create("direct_thread_report", null)
                .addString("thread_id", threadId)
                .addString("sender_id", senderId)
                .log();
    }

    public static void logEvent(int position, String threadId, boolean visual, String selectedId, String sessionId, boolean permitted) {
        AnalyticsEvent.create("direct_inbox_thread_tap", null)
                .addInt("position", position)
                .addString("thread_id", threadId)
                .addBoolean("visual", visual)
                .addString("selected_id", selectedId)
                .addString("session_id", sessionId)
                .addBoolean("permitted", permitted)
                .log();
    }
}
