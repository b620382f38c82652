package app.ui;

// A feed row told when its item's CarouselState changes, by the change's status code.
public interface FeedItemCallbacks extends MediaStateListener {
    void onCollectionStatus(CarouselState state, int status);

    @Override
    default void onStateChanged(CarouselState state, int change) {
        onCollectionStatus(state, change);
    }
}
