package app.ui;

public enum FeedChannel {
    CHAINING,
    CHANNELS
}
