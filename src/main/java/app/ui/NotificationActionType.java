package app.ui;

// Whether a notification's buttons are its main way to answer it (an incoming call) or come second.
public enum NotificationActionType {
    PRIMARY,
    SECONDARY
}
