package app.ui;

// What moved the story viewer to another item.
public enum NavigationSource {
    TAP_BACK,
    TAP_FORWARD,
    TYPE_SELECTOR_TAP
}
