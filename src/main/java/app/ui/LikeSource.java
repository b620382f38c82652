package app.ui;

// What a like was made with.
public enum LikeSource {
    BUTTON,
    DOUBLE_TAP
}
