package app.ui;

// Where a reel tray sits: above the home feed or between its posts.
public enum TrayLocation {
    TOP_TRAY,
    IN_FEED_STORIES_TRAY
}
