package app.ui;

// Whether a slide indicator's animation runs.
public enum SlideIndicatorStatus {
    STOPPED,
    RUNNING
}
