package app.ui;

// Which feed unit a tray controller is created for.
public enum FeedSourceType {
    FEED_NETEGO_UNIT
}
