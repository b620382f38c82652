package app.ui;

// SKELETON
public enum FeedPromotionType {
    COMMENTS_VIEW, MAIN_FEED, NEW_AD_BAKEOFF, SAVE_HOME
}
