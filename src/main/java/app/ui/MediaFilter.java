package app.ui;

// Which gallery media a thumbnail loader takes: by default photos and videos alike.
public enum MediaFilter {
    DEFAULT,
    PHOTOS_ONLY,
    VIDEOS_ONLY,
    PHOTO_AND_VIDEO
}
