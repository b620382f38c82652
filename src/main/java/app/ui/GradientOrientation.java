package app.ui;

// SKELETON
public enum GradientOrientation {
    VERTICAL
}
