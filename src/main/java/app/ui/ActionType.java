package app.ui;

// What the full gallery is opened for.
public enum ActionType {
    FOLLOWERS_SHARE
}
