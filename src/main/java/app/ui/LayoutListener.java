package app.ui;

// SKELETON
public class LayoutListener {
}
