package app.ui;

// What an ad comparison survey sets side by side: feed posts or stories.
public enum SurveyItemType {
    BAKEOFF_FEED_ITEM,
    BAKEOFF_REEL
}
