package app.ui;

// The direction colors are sampled along for a background gradient.
public enum GradientOrientation {
    VERTICAL
}
