package app.ui;

/** Named events written to the analytics and event logs. */
public enum LogEvent {
    ENTER,
    FOLLOWERS_SHARE
}
