package app.ui;

/** Kinds of performance and analytics events. */
public enum EventType {
    CANVAS,
    SETTINGS,
    Unset
}
