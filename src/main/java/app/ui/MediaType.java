package app.ui;

/** The kind of a media item. */
public enum MediaType {
    PHOTO,
    VIDEO,
    MEDIA,
    LIVE,
    AD_MAP,
    PHOTO_ONLY
}
