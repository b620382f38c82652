package app.ui;

import java.util.List;

// Receives the stories a loader fetched, or the error that stopped it.
public interface StoryListener {
    default void showItems(List items, Object settings) {
    }

    default void showError(String message) {
    }

    default void onMediaReady(MediaItem item) {
    }
}
