package app.ui;

/** Which channel a feed comes from. */
public enum FeedChannel {
    CHAINING,
    CHANNELS
}
