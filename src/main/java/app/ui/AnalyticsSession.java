package app.ui;

// A screen session that analytics events are grouped under.
public interface AnalyticsSession {
    String getSessionId();
}
