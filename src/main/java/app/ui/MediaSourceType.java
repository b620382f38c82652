package app.ui;

/** Where a video viewer was opened from. */
public enum MediaSourceType {
    PROFILE,
    GALLERY,
    ACTIVITY_FEED,
    EXPLORE_TRAY,
    STORIES
}
