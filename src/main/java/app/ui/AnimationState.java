package app.ui;

// Whether a feed item's thumbnail animation has run.
public enum AnimationState {
    NOT_ANIMATED,
    ANIMATING,
    ANIMATED
}
