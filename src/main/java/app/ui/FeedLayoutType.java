package app.ui;

// How a multi-thumbnail feed unit lays out its images.
public enum FeedLayoutType {
    DEFAULT, TOP_MAIN_BOTTOM_THREE_THUMBNAIL
}
