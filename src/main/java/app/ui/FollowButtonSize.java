package app.ui;

// SKELETON
public enum FollowButtonSize {
    CONDENSED, FULL
}
