package app.ui;

// How a rectangle is fitted into another.
public enum ScaleMode {
    AspectFit
}
