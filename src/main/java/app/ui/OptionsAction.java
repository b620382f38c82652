package app.ui;

// What a screen's options sheet is opened for.
public enum OptionsAction {
    FOLLOWERS_SHARE
}
