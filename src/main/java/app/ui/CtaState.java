package app.ui;

/** Whether a reel item's call to action is hidden or shown. */
public enum CtaState {
    HIDDEN,
    SHOWN
}
