/*
 * A dialog without a title and without input, pinned to the top-left corner, holding player debug
 * text views, a live stats view and a separate overlay. show and dismiss keep the overlay and the
 * stats view's refresh timer in step with the dialog. resetState returns the playback fields to
 * their unknown values.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.dalnera.video.player.common.LiveVideoDebugStatsView;

import info.greensoft.igplus.R;

import java.util.Timer;

public final class VideoDebugDialog extends Dialog {
    public boolean isLive;
    public LiveDebugConfig liveMetrics;
    public PlaybackState playerState;
    private final DebugOverlay overlay;
    public StreamType streamType;
    public ParcelableFormat format;
    public String sourceUrl;
    public int droppedFrames;
    public int resolution;
    public String playerId;
    public String cdnHost;
    public final TextView infoText;
    public final TextView errorText;
    public long lastStatsTime;
    public long lastEventTime;
    public final LiveVideoDebugStatsView statsView;
    public long seekOffset;

    public VideoDebugDialog(Context context) {
        super(context);
        // The window takes neither key focus nor touches, which reach the app, and does not dim it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        this.getWindow().setAttributes(params);
        this.setContentView(R.layout.player_debug_view);
        this.infoText = (TextView) this.findViewById(R.id.info_text);
        this.errorText = (TextView) this.findViewById(R.id.error_text);
        this.overlay = new DebugOverlay(context);
        this.statsView = (LiveVideoDebugStatsView) this.findViewById(R.id.live_video_debug_stats);
        this.resetState();
    }

    public final void resetState() {
        this.format = null;
        this.sourceUrl = null;
        // The values -1 and null mark fields that are not known yet. The constructor calls this
        // method, so a new dialog starts in this state.
        this.droppedFrames = -1;
        this.resolution = -1;
        this.playerId = null;
        this.cdnHost = null;
        this.lastStatsTime = -1L;
        this.lastEventTime = -1L;
        this.seekOffset = -1L;
    }

    public final void updateLiveConfig(boolean lowLatency, boolean prefetch, int bufferTargetMs, boolean abr, boolean predictive) {
        // Live settings are stored only for DASH_LIVE streams. For any other stream the call is
        // ignored, and liveMetrics keeps its previous value.
        if (this.streamType != StreamType.DASH_LIVE) {
            return;
        }
        this.liveMetrics = new LiveDebugConfig(lowLatency, prefetch, bufferTargetMs, abr, predictive);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        LiveVideoDebugStatsView statsView = this.statsView;
        // Cancelling and clearing the timer stops the periodic stats refresh, which would
        // otherwise keep firing after the dialog is gone.
        if (statsView.refreshTimer != null) {
            statsView.refreshTimer.cancel();
            statsView.refreshTimer = null;
        }
        this.overlay.dismiss();
    }

    @Override
    public final void show() {
        super.show();
        this.overlay.show();
        LiveVideoDebugStatsView statsView = this.statsView;
        // Any timer left from an earlier show is cancelled first, so repeated calls never run two
        // refresh schedules.
        if (statsView.refreshTimer != null) {
            statsView.refreshTimer.cancel();
            statsView.refreshTimer = null;
        }
        statsView.refreshTimer = new Timer();
        // Refreshes start at once and repeat every 100 ms on the timer's own background thread.
        statsView.refreshTimer.scheduleAtFixedRate(new StatsRefreshTask(statsView), 0L, 100L);
    }
}
