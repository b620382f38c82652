package app.ui;

/** What a direct send carries. */
public enum DirectContentType {
    MEDIA_SHARE
}
