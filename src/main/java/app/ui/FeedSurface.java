package app.ui;

// The feed screen a free-data video banner sits on, which sets its look.
public enum FeedSurface {
    FEED,
    EXPLORE,
    USER_DETAIL_FEED
}
