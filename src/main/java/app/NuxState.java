package app;

// Where a tutorial overlay stands: hidden, or showing or fading.
public enum NuxState {
    HIDDEN,
    IN_PROGRESS
}
