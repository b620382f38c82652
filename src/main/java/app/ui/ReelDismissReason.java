package app.ui;

// Why a story item stopped being shown.
public enum ReelDismissReason {
    AUTOMATIC_FORWARD,
    SWIPE_DOWN,
    TAP_DASHBOARD,
    TAP_EXIT
}
