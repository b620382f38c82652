package app.ui;

/** The upload state of a media item. */
public enum MediaStatus {
    DRAFT,
    NOT_UPLOADED,
    UPLOADED
}
