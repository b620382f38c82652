package app.ui;

// A screen that loads a feed of shoppable media, and whose selectable grid picks its media.
public interface ShoppingFeedSource {
    void onLoadFailed(boolean isInitial);

    default void onMediaSelected(Media media) {
    }
}
