package app.ui;

// Runs once a post is hidden after its owner is unfollowed: the row goes from the feed.
public final class HideFeedCallback implements Runnable {
    public final PostActionMenu menu;

    public HideFeedCallback(PostActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        if (this.menu.feedbackListener != null) {
            this.menu.feedbackListener.submitFeedback(FeedRefreshReason.MAIN_FEED_UNFOLLOW_USER);
        }
    }
}
