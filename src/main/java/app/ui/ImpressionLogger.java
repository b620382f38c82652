/*
 * Wraps one analytics event for the notice: create names it and sets from_share_sheet, withBoolean
 * adds more flags in a chain, and log sends it.
 */
package app.ui;

// The linked-network story's automatic-sharing notice's events.
public final class ImpressionLogger {
    private final AnalyticsEventBuilder event;

    /**
     * Private, so every instance comes from create with from_share_sheet already set.
     */
    private ImpressionLogger(AnalyticsEventBuilder event) {
        this.event = event;
    }

    public static ImpressionLogger create(AnalyticsModule module, boolean fromShareSheet) {
        AnalyticsEventBuilder event = AnalyticsEventBuilder.create("direct_share_sheet_auto_share_to_fb_dialog", module);
        event.put("from_share_sheet", fromShareSheet);
        return new ImpressionLogger(event);
    }

    public ImpressionLogger withBoolean(String key, boolean value) {
        this.event.put(key, value);
        return this;
    }

    public void log() {
        this.event.log();
    }
}
