package app.ui;

// A place or hashtag feed adapter as its screen drives it: grid or feed mode, rebuilds, the video player and row events.
public interface AdapterCallbacks {
    boolean isFeedMode();

    void switchToFeed();

    void switchToGrid();

    void refreshFeed();

    boolean isUpdatePending();

    void clearPending();

    void setFeedListener(CarouselPlayer listener);

    void dispatchEvent(FilterOption element);
}
