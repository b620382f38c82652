package app.ui;

// How a comment row's highlight stands: none, shown, or fading out once its time is over.
public enum HighlightState {
    NONE,
    HIGHLIGHTED,
    FADING_OUT_HIGHLIGHT
}
