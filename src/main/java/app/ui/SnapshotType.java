package app.ui;

// Kinds of the promotion shown at the top of the activity feed.
public enum SnapshotType {
    MEGAPHONE,
    FB_UPSELL
}
