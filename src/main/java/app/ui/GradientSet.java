package app.ui;

// SKELETON
public enum GradientSet {
    CLASSIC
}
