package app.ui;

// The section of the live invite list a person is listed in.
public enum ListMode {
    JOIN_REQUESTS,
    VIEWERS,
    SUGGESTED
}
