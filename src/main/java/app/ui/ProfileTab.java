package app.ui;

/** The media tabs of a profile. */
public enum ProfileTab {
    MAIN,
    PHOTOS_OF_YOU,
    FAVORITES
}
