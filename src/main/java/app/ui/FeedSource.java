package app.ui;

// The surface a post is shown on (a carousel's state, a post's action menu).
public enum FeedSource {
    COMMENTS_VIEW, EXPLORE_FEED, MAIN_FEED, NEW_AD_BAKEOFF, PROMOTION_PREVIEW, PROMOTION_TOGGLED_PAGE, SAVE_HOME, SINGLE_MEDIA_FEED
}
