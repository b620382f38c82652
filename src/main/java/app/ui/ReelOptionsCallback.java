package app.ui;

// Told when a story's long-press menu in the reel tray closes.
public interface ReelOptionsCallback {
}
