package app.ui;

// What a capture tray tells the screen that shows it: its button was tapped, its thumbnails were scrolled, or it was hidden.
public interface TrayCallbacks {
    default void onConfirmSelection() {
    }

    default void onTrayScrolled() {
    }

    default void onTrayHidden() {
    }
}
