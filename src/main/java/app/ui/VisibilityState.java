package app.ui;

// A state an activity feed item can be put in.
public enum VisibilityState {
    HIDE
}
