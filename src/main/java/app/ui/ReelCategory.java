package app.ui;

// Group of reels a session keeps, such as the current user's published highlights.
public enum ReelCategory {
    CURRENT_USER_PUBLISHED_HIGHLIGHT_REELS
}
