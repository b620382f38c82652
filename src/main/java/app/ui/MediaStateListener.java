package app.ui;

// Told when a feed item's CarouselState changes; the change code says which part changed.
public interface MediaStateListener {
    void onStateChanged(CarouselState state, int change);
}
