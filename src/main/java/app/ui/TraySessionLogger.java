/*
 * Writes tray events to the log under the TrayTracking tag, each with one tray session id so that
 * lines from the same session can be grouped. The id is the caller's, or a fresh random UUID when
 * the caller passes null, and it stays fixed for this logger's life. Reel-seen and impression
 * lines add the position and the reel's string form; only impression lines include the suggested
 * flag.
 */
package app.ui;

import android.util.Log;

import java.util.UUID;

// Tracks what a tray logged during one tray session: suggestion impressions, play-all taps and reel impressions.
public final class TraySessionLogger {
    private static final String TAG = "TrayTracking";
    public final AnalyticsModule module;
    public final String traySessionId;
    public boolean suggestedImpressionLogged;
    public boolean playAllLogged;

    public TraySessionLogger(AnalyticsModule module, String traySessionId) {
        this.module = module;
        this.traySessionId = traySessionId != null ? traySessionId : UUID.randomUUID().toString();
    }

    public final void logPlayAllTap() {
        Log.i(TAG, "reel_tray_play_all_tap tray_session_id=" + this.traySessionId);
    }

    public final void logReelSeen(Object reel, int position, Object items, Boolean suggested) {
        Log.i(TAG, "reel_tray_reel_seen tray_session_id=" + this.traySessionId + " position=" + position + " reel=" + reel);
    }

    public final void log(Object reel, int position, Object items, Boolean suggested) {
        Log.i(TAG, "reel_tray_impression tray_session_id=" + this.traySessionId + " position=" + position + " suggested=" + suggested + " reel=" + reel);
    }
}
