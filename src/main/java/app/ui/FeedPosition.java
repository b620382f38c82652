package app.ui;

// SKELETON
public enum FeedPosition {
    DIRECT_REPLY_TO_AUTHOR_BUTTON, SHOP
}
