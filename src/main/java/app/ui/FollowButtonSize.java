package app.ui;

// How wide a follow button is drawn.
public enum FollowButtonSize {
    CONDENSED, FULL
}
