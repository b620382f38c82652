package app.ui;

// SKELETON
public class HighlightsTrayAdapterFactory {
}
