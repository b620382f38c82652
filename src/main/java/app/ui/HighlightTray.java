package app.ui;

// SKELETON
public class HighlightTray {
}
