package app.ui;

// The feed a post's action menu is opened from.
public enum FeedPromotionType {
    COMMENTS_VIEW, MAIN_FEED, NEW_AD_BAKEOFF, SAVE_HOME
}
