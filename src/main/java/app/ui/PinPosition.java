package app.ui;

// Where a pinned tooltip's label goes around its drawable.
public enum PinPosition {
    ABOVE_DRAWABLE,
    BELOW_DRAWABLE
}
