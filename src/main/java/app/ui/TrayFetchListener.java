package app.ui;

// Told when the story tray's fetch starts and ends.
public interface TrayFetchListener {
    default void onTrayFetchStarted() {
    }

    default void onTrayFetchFinished(boolean success) {
    }
}
