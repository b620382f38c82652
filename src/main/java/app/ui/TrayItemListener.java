package app.ui;

// Told when the items of a capture tray change or the tray is cleared.
public interface TrayItemListener {
    default void onTrayCleared() {
    }
}
