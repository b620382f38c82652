package app.ui;

// SKELETON
public enum FeedType {
    ALL_TAB, COLLECTION_FEED
}
