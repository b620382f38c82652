package app.ui;

// Starts a performance marker for one instance of a screen on the marker logger.
public final class QuickPerfLogger {
    private QuickPerfLogger() {
    }

    public static void markStart(AnalyticsLogger2 logger, int markerId, int instanceKey) {
        logger.markerStart(markerId);
        logger.markerPoint(markerId, instanceKey, "start");
    }
}
