package app.ui;

// How a video fills its display: stretched to fill it, or fitted inside it.
public enum ResizeMode {
    FILL,
    FIT
}
