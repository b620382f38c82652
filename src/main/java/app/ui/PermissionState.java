package app.ui;

// The result of a runtime permission request for one permission.
public enum PermissionState {
    GRANTED,
    DENIED,
    DENIED_DONT_ASK_AGAIN
}
