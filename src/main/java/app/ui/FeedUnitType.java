package app.ui;

// The kinds of feed unit that show a tray.
public enum FeedUnitType {
    IN_FEED_STORIES_TRAY,
    IN_FEED_HIGHLIGHTS_TRAY
}
