package app.ui;

// The gesture that left a story item.
public enum ReelNavigationAction {
    SWIPE_BACK,
    SWIPE_FORWARD,
    SWIPE_UP
}
