package app.ui;

// What a capture tray tells the screen that shows it: its button was tapped, or its thumbnails were scrolled.
public interface TrayCallbacks {
    default void onConfirmSelection() {
    }

    default void onTrayScrolled() {
    }
}
