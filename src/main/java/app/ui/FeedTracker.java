package app.ui;

// Times the home feed's first load, feed and story tray together, from the screen's creation until both have loaded.
public final class FeedTracker implements TrayFetchListener {
    public static final int MARKER_ID = 31784961;

    public final PerfTracker perfTracker;
    public final String moduleName;
    public final FeedTrackerPrefs prefs;
    public final AnalyticsLogger2 logger = AnalyticsLogger2.instance;
    public final int markerId = MARKER_ID;
    public final PerfTrace perfLogger = new PerfTrace();
    public LoadState feedLoadState = LoadState.NOT_FINISHED;
    public LoadState trayLoadState = LoadState.NOT_FINISHED;

    public FeedTracker(PerfTracker perfTracker, String moduleName, FeedTrackerPrefs prefs) {
        this.perfTracker = perfTracker;
        this.moduleName = moduleName;
        this.prefs = prefs;
        this.perfLogger.running = true;
        this.logger.markerStart(markerId);
    }

    public void mark(String point) {
        logger.markerPoint(markerId, point);
    }

    public void finish() {
        perfLogger.running = false;
        logger.markerEnd(markerId, feedLoadState + "/" + trayLoadState);
        prefs.preferences.edit().remove("main_feed_in_progress").apply();
        perfTracker.unregister(this);
    }

    public void onFeedLoaded(boolean success) {
        feedLoadState = success ? LoadState.LOADED : LoadState.FAILED;
        finishIfDone();
    }

    @Override
    public void onTrayFetchStarted() {
        mark("TRAY_FETCH_STARTED");
    }

    @Override
    public void onTrayFetchFinished(boolean success) {
        trayLoadState = success ? LoadState.LOADED : LoadState.FAILED;
        finishIfDone();
    }

    private void finishIfDone() {
        if (perfLogger.running && feedLoadState != LoadState.NOT_FINISHED && trayLoadState != LoadState.NOT_FINISHED) {
            finish();
        }
    }

    // Whether the trace is running, and whether traces are taken at all.
    public static final class PerfTrace {
        public boolean running;

        public boolean isRunning() {
            return running;
        }

        public boolean isEnabled() {
            return true;
        }
    }
}
