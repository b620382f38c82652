package app.ui;

// What the current story item's call-to-action hint animation is told to do.
public enum CtaAnimationCommand {
    START,
    SHOW,
    PAUSE,
    RESUME,
    RESET
}
