package app.ui;

// SKELETON
public class GradientFactory {
}
