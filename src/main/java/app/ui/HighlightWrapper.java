package app.ui;

// SKELETON
public class HighlightWrapper {
}
