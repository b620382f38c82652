package app.ui;

// SKELETON
public class LayoutState {
}
