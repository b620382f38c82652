package app.ui;

/** What the long-video drawer shows: an item's comments, its insights, or its likes (tracked as views). */
public enum DrawerMode {
    COMMENTS,
    INSIGHTS,
    VIEWS
}
