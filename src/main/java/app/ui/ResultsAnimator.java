package app.ui;

import android.os.Handler;
import android.os.Looper;

// Waits until sticker search results have stood for a moment before they count as seen, so only the latest are logged.
public final class ResultsAnimator {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CameraStateProvider cameraState;
    public Runnable filterResultsTask;
    public Runnable resultsTask;

    public ResultsAnimator(CameraStateProvider cameraState) {
        this.cameraState = cameraState;
    }

    public void reset() {
        HandlerUtil.removeCallbacks(this.handler, this.filterResultsTask, 0);
        HandlerUtil.removeCallbacks(this.handler, this.resultsTask, 0);
        this.filterResultsTask = null;
        this.resultsTask = null;
    }

    public void logResults(String source, String query, int count) {
        AnalyticsEvent.create("sticker_search_results_shown", "sticker_tray")
                .addString("source", source).addString("query", query).addInt("results_count", count).log();
    }
}
