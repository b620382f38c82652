package app.ui;

// How soon an analytics event should be sent.
public enum AnalyticsPriority {
    REGULAR,
    LOW
}
