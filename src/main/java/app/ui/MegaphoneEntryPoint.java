package app.ui;

/** Where a consent megaphone was opened from. */
public enum MegaphoneEntryPoint {
    UNKNOWN,
    MEGAPHONE,
    ACTIVITY_FEED
}
