package app.ui;

// Which collection tab a grid feed shows.
public enum FeedType {
    ALL_TAB, COLLECTION_FEED
}
