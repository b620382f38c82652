package app.ui;

// What a feed post's options menu tells its row: an ad report was asked for, or the post goes for a reason.
public interface FeedItemActionListener {
    void onReportClicked();

    void onActionSelected(FeedRefreshReason reason);

    default void reportAd() {
        onReportClicked();
    }

    default void submitFeedback(FeedRefreshReason reason) {
        onActionSelected(reason);
    }
}
