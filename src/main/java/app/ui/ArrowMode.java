package app.ui;

// Which ways a swipe-configurable pager lets the user page: both, none, or towards one side only.
public enum ArrowMode {
    ALL,
    NONE,
    LEFT_ONLY,
    RIGHT_ONLY
}
