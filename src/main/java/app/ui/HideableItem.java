package app.ui;

// SKELETON
public class HideableItem {
}
