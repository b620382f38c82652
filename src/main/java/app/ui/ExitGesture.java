package app.ui;

// How the person left the reel viewer.
public enum ExitGesture {
    TAP_EXIT,
    SWIPE_DOWN
}
