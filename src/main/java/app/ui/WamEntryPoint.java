package app.ui;

// Where a welcome tip is shown from: the feed's launch button or the close friends favorites.
public enum WamEntryPoint {
    WAM_LAUNCH_BUTTON,
    FAVORITES
}
