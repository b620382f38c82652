package app.ui;

// Starts a performance marker for one instance of a screen on the marker logger.
public final class QuickPerfLogger {
    private QuickPerfLogger() {
    }

    public static void markStart(PerfLogger logger, int markerId, int instanceKey) {
        logger.startMarker(markerId);
        logger.annotateMarker(markerId, "instance", String.valueOf(instanceKey));
    }
}
