package app.ui;

// The optional behaviours a canvas can turn on.
public enum CanvasFeature {
    SWIPE_TO_OPEN
}
