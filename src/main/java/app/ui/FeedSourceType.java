package app.ui;

// SKELETON
public enum FeedSourceType {
    ACTIVATOR, FEED_NETEGO_UNIT, SELF_UPDATE
}
