package app.ui;

// A direction the story viewer may page in.
public enum NavigationDirection {
    BACKWARD,
    FORWARD
}
