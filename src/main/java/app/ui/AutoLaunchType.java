package app.ui;

// What a profile opens by itself once loaded: the user's story or one of the highlights.
public enum AutoLaunchType {
    USER_STORY,
    HIGHLIGHT
}
