package app.ui;

// Where a user was picked from in the story viewer.
public enum UserActionSource {
    AUDIENCE_DIALOG
}
