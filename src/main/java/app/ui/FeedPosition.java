package app.ui;

// A view inside a feed row that a tooltip can point at.
public enum FeedPosition {
    DIRECT_REPLY_TO_AUTHOR_BUTTON, SHOP
}
