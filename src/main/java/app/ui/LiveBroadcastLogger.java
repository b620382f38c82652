/*
 * Holds one broadcast's logging context and builds events stamped with its entry point. onLive
 * records the start time and onEnded turns it into elapsedMs, so onLive must be called first.
 * Capture details such as camera facing and the face-effect button are kept here for the
 * broadcast's other code to set.
 */
package app.ui;

import android.content.Context;

// The analytics of one live broadcast from the host's side: its entry point, capture state and time on air.
public final class LiveBroadcastLogger {
    public final Context context;
    public final AnalyticsModule module;
    public final UserSession session;
    public final String entryPoint;
    /**
     * sessionInfo is this same object, not a separate record.
     */
    public final LiveBroadcastLogger sessionInfo = this;
    public final CaptureState captureState = new CaptureState();
    public String cameraFacing = "front";
    public boolean attached;
    public long startedAtMs;
    public long elapsedMs;

    public LiveBroadcastLogger(Context context, AnalyticsModule module, UserSession session, String waterfallId) {
        this.context = context;
        this.module = module;
        this.session = session;
        // The waterfall id passed in is stored as the entry point that every event from this
        // logger carries.
        this.entryPoint = waterfallId;
    }

    /**
     * Only delegates to newEvent; both return an event builder that has not been logged yet.
     */
    public static AnalyticsEventBuilder createEvent(LiveBroadcastLogger logger, LiveBroadcastEvent event) {
        return newEvent(logger, event);
    }

    public static AnalyticsEventBuilder newEvent(LiveBroadcastLogger logger, LiveBroadcastEvent event) {
        return AnalyticsEventBuilder.create(event.eventName, logger.module).putString("entry_point", logger.entryPoint);
    }

    public final void onLive() {
        this.startedAtMs = System.currentTimeMillis();
    }

    public final void onEnded() {
        // If onLive was never called, startedAtMs is 0 and elapsedMs keeps its old value. Example:
        // live at 10,000 ms and ended at 70,000 ms gives 60,000.
        if (this.startedAtMs > 0) {
            this.elapsedMs = System.currentTimeMillis() - this.startedAtMs;
        }
    }

    // What the capture screen showed while the broadcast ran.
    public static final class CaptureState {
        public boolean faceEffectButtonShown;
    }
}
