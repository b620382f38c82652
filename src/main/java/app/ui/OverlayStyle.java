package app.ui;

// The overlay a grid image draws over its picture.
public enum OverlayStyle {
    VIDEO
}
