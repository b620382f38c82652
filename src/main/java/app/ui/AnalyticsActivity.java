package app.ui;

// An activity whose screens log named events through its analytics logger.
public interface AnalyticsActivity {
    default PerfLogger.EventLogger getAnalyticsLogger() {
        return PerfLogger.getInstance().eventLogger;
    }
}
