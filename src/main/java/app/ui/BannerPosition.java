package app.ui;

// Where a comment thread's notice banner shows: over the top of the list or above the composer.
public enum BannerPosition {
    TOP,
    BOTTOM
}
