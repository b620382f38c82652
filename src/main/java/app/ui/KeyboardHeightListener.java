package app.ui;

// SKELETON
public interface KeyboardHeightListener {
}
