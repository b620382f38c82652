/*
 * Holds the fixed details of one broadcast's invite flow and builds an "ig_live_invite" event for
 * each step. The builder is returned without being logged, so the caller sends it.
 */
package app.ui;

// Logs the steps of inviting viewers to a live broadcast from the share sheet.
public final class LiveInviteLogger {
    public final AnalyticsModule module;
    public final String broadcastId;
    public final String mediaId;
    public final String ownerId;
    public final String shareType;
    public final String entryPoint;
    public final String sourceModule;

    public LiveInviteLogger(AnalyticsModule module, String broadcastId, String mediaId, String ownerId, String shareType, String entryPoint, String sourceModule) {
        this.module = module;
        this.broadcastId = broadcastId;
        this.mediaId = mediaId;
        this.ownerId = ownerId;
        this.shareType = shareType;
        this.entryPoint = entryPoint;
        this.sourceModule = sourceModule;
    }

    /**
     * Every event carries the step plus the same six fields from this logger, so the steps of one
     * flow share their identifiers. The media and owner ids are sent under the keys m_pk and a_pk.
     */
    public static AnalyticsEventBuilder createEvent(LiveInviteLogger logger, String step) {
        return AnalyticsEventBuilder.create("ig_live_invite", logger.module)
                .addString("step", step)
                .addString("broadcast_id", logger.broadcastId)
                .addString("m_pk", logger.mediaId)
                .addString("a_pk", logger.ownerId)
                .addString("share_type", logger.shareType)
                .addString("entry_point", logger.entryPoint)
                .addString("source_module", logger.sourceModule);
    }
}
