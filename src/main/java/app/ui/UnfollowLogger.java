package app.ui;

// The steps of unfollowing from a feed post, each logged for the user unfollowed.
public enum UnfollowLogger {
    BUTTON_TAPPED, DIALOG_IMPRESSION, CONFIRMED, CANCELLED, DISMISSED;

    public void log(User user) {
        AnalyticsEventBuilder.create("main_feed_unfollow_" + name().toLowerCase(), null).addParam("target_id", user.getId()).log();
    }
}
