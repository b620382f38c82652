package app.ui;

// A screen or component that analytics events name as their module.
public interface AnalyticsModule {
    String getModuleName();

    default java.util.Map getTrackingParams() {
        return null;
    }
}
