package app.ui;

// Binds the like count row of a feed post, with the feed's action handler for taps on it.
public final class FeedLikesBinder {
    public final FeedActionHandler actionHandler;

    public FeedLikesBinder(FeedActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
}
