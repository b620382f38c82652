package app.ui;

/** The kind of a captured media item. */
public enum MediaType2 {
    PHOTO,
    VIDEO
}
