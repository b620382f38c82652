package app.ui;

// SKELETON
public class LayoutMeasure {
}
