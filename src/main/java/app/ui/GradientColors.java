package app.ui;

// SKELETON
public class GradientColors {
}
