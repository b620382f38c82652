/*
 * Sends the host broadcast's log entries as ig_live_broadcast_log analytics events, each tagged
 * with an action, a level and the media id held at that moment; logError also writes a warning to
 * the Android log.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

// The host's broadcast log: each step (create, end, errors) with the user, app and media it concerns.
public final class BroadcastLogger {
    public final Context context;
    public final AnalyticsModule module;
    public final String userId;
    public final String appId;
    public final String version = "1";
    public String mediaId;
    public long startTimeMs = -1L;

    public BroadcastLogger(Context context, AnalyticsModule module, String userId) {
        this.context = context;
        this.module = module;
        this.userId = userId;
        this.appId = context.getPackageName();
    }

    public static void log(BroadcastLogger logger, String action, String level, AnalyticsEvent extras) {
        AnalyticsEventBuilder.create("ig_live_broadcast_log", logger.module).putString("action", action).putString("level", level)
                .putString("media_id", logger.mediaId).put("extras", extras.extras).log();
    }

    public final void logError(String description) {
        Log.w("IgLive", "broadcast " + this.mediaId + ": " + description);
        // Errors use ERROR as both action and level, with the text under description in the
        // extras.
        log(this, "ERROR", "ERROR", AnalyticsEvent.create().put("description", description));
    }
}
