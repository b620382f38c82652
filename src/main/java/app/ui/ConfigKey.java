package app.ui;

public enum ConfigKey {
    COVER_FRAME,
    DEFAULT,
    REEL
}
