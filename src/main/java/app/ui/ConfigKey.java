package app.ui;

/** Which configuration a media preview uses. */
public enum ConfigKey {
    COVER_FRAME,
    DEFAULT,
    REEL
}
