/*
 * Starts one performance marker when built and ends it once both the feed and the story tray have
 * reported a result. Feed results arrive through onFeedLoaded and tray results through the
 * TrayFetchListener callbacks. Whichever result comes second triggers finish. finish annotates
 * both states, ends the marker, clears the in-progress preference and unregisters from
 * perfTracker.
 */
package app.ui;

// Times the home feed's first load, feed and story tray together, from the screen's creation until both have loaded.
public final class FeedTracker implements TrayFetchListener {
    public static final int MARKER_ID = 31784961;
    public static final int ACTION_SUCCESS = 2;
    public static final int ACTION_FAIL = 3;

    public final PerfTracker perfTracker;
    public final String moduleName;
    public final FeedTrackerPrefs prefs;
    public final PerfLogger logger = PerfLogger.instance;
    public final PerfLogger perfLogger = logger;
    public final int markerId = MARKER_ID;
    /**
     * Each state starts NOT_FINISHED and a result moves it to LOADED or FAILED.
     */
    public LoadState feedLoadState = LoadState.NOT_FINISHED;
    public LoadState trayLoadState = LoadState.NOT_FINISHED;

    public FeedTracker(PerfTracker perfTracker, String moduleName, FeedTrackerPrefs prefs) {
        this.perfTracker = perfTracker;
        this.moduleName = moduleName;
        this.prefs = prefs;
        // The marker starts here, so the timing runs from building this tracker until finish.
        logger.startMarker(markerId);
    }

    public void mark(String point) {
        logger.markerPoint(markerId, point);
    }

    public void finish() {
        logger.annotateMarker(markerId, "feed", String.valueOf(feedLoadState));
        logger.annotateMarker(markerId, "tray", String.valueOf(trayLoadState));
        // Any failure fails the whole marker. For example, feed LOADED with tray FAILED ends with
        // ACTION_FAIL (3), and only both LOADED gives ACTION_SUCCESS (2).
        logger.markerEnd(markerId, feedLoadState == LoadState.FAILED || trayLoadState == LoadState.FAILED ? ACTION_FAIL : ACTION_SUCCESS);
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
        // finish needs both results, and perfTracker must still report this instance as tracked. A
        // result that arrives first only records its state here.
        if (perfTracker.isTracking(this) && feedLoadState != LoadState.NOT_FINISHED && trayLoadState != LoadState.NOT_FINISHED) {
            finish();
        }
    }
}
