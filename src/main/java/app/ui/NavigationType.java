package app.ui;

// Whether a navigation adds the new fragment or replaces the current one.
public enum NavigationType {
    ADD, REPLACE
}
