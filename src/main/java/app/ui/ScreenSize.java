package app.ui;

// The device's screen size class.
public enum ScreenSize {
    SMALL,
    SMALL_CONDENSED,
    NORMAL,
    LARGE
}
