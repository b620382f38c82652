/*
 * Each method builds one analytics event under the logger's module, then adds the reel id plus a
 * media id or plain id. It then adds that method's own fields and logs the event at once. Nothing
 * is kept or batched between calls, so every call produces exactly one logged event.
 */
package app.ui;

/** Logs the taps on a story item's stickers, links and products for the viewer's module. */
public class ReelLogger {
    /**
     * This is the module every event is created under, whatever source module a caller passes in.
     */
    private final AnalyticsModule module;

    public ReelLogger(AnalyticsModule module) {
        this.module = module;
    }

    /**
     * The tap coordinates are logged exactly as given; no scaling or rounding happens here.
     */
    public void logStickerTap(ReelModel reel, ReelItem item, String stickerId, String stickerType, float x, float y) {
        AnalyticsEvent.create("reel_sticker_tap", module)
                .addString("reel_id", reel.getId())
                .addString("media_id", item.getId())
                .addString("sticker_id", stickerId)
                .addString("sticker_type", stickerType)
                .put("x", x)
                .put("y", y)
                .log();
    }

    public void logLinkTap(ReelModel reel, ReelItem item, String link) {
        AnalyticsEvent.create("reel_link_tap", module)
                .addString("reel_id", reel.getId())
                .addString("media_id", item.getId())
                .addString("link", link)
                .log();
    }

    /**
     * The parameter named module shadows the field. It is logged as source_module, while the event
     * is still created with this.module.
     */
    public void logMediaEvent(String name, ReelModel reel, ReelItem item, String loggingToken, ReelOwner owner, ReelNavigationAction exitAction,
            ReelType type, String module, double elapsedMs, double durationMs, double loopCount, double loadTimeMs, boolean pendingReset,
            Object... extras) {
        AnalyticsEvent.create(name, this.module)
                .addString("reel_id", reel.getId())
                .addString("media_id", item.getId())
                .addString("logging_token", loggingToken)
                .put("owner_type", owner != null ? owner.getOwnerType() : null)
                .put("exit_action", exitAction)
                .put("reel_type", type)
                .addString("source_module", module)
                .put("time_elapsed", elapsedMs)
                .put("media_duration", durationMs)
                .put("loop_count", loopCount)
                .put("load_time", loadTimeMs)
                .put("pending_reset", pendingReset)
                .log();
    }

    /**
     * Takes a ReelGroup rather than a ReelModel and logs only reel_id and the given id under the
     * caller's event name.
     */
    public void logEvent(String name, ReelGroup reel, String id) {
        AnalyticsEvent.create(name, module)
                .addString("reel_id", reel.getId())
                .addString("id", id)
                .log();
    }
}
