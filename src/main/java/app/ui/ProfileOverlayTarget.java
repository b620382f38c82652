package app.ui;

/** What the channel browser's create-channel prompt was opened from. */
public enum ProfileOverlayTarget {
    NONE,
    PROFILE_PICTURE,
    SETTINGS,
    DIALOG
}
