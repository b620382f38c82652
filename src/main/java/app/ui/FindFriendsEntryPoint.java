package app.ui;

// Where the find-friends screen is opened from.
public enum FindFriendsEntryPoint {
    MEGAPHONE, NUX_MAIN_SCREEN, SETTINGS
}
