package app.ui;

// How the drawing tools' stroke width slider shows: the full tapered bar or collapsed to its button.
public enum StrokeMode {
    FULL,
    COLLAPSED
}
