package app.ui;

import com.dalnera.video.player.common.LiveVideoDebugStatsView;

import java.util.TimerTask;

// Each tick of the debug window's timer redraws its stats on the main thread.
public final class StatsRefreshTask extends TimerTask {
    public final LiveVideoDebugStatsView statsView;

    public StatsRefreshTask(LiveVideoDebugStatsView statsView) {
        this.statsView = statsView;
    }

    @Override
    public void run() {
        this.statsView.post(new Runnable() {
            @Override
            public void run() {
                statsView.refresh();
            }
        });
    }
}
