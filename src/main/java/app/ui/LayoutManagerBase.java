package app.ui;

// SKELETON
public class LayoutManagerBase {
}
