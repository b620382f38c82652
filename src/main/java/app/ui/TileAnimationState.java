package app.ui;

// Where an effect tile's width animation stands: never animated, collapsed to nothing or expanded back to its width.
public enum TileAnimationState {
    NONE,
    COLLAPSED,
    EXPANDED
}
