package app.ui;

// A screen that loads a feed of shoppable media.
public interface ShoppingFeedSource {
    void onLoadFailed(boolean isInitial);
}
