package app;

/** How soon an analytics event is sent. */
public enum TrackingPriority {
    LOW,
    REGULAR
}
