package app.ui;

// The surface a carousel's state belongs to.
public enum FeedSource {
    COMMENTS_VIEW, EXPLORE_FEED, MAIN_FEED, PROMOTION_PREVIEW, PROMOTION_TOGGLED_PAGE, SAVE_HOME, SINGLE_MEDIA_FEED
}
