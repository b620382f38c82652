package app.ui;

// A feed list as its scrolling rows see it: the grid row of an item, the per-item playback and collection state, and the video player.
public interface ScrollListener2 {
    default Object findGridForItem(Object item) {
        return findContainingRow(item);
    }

    default Object findContainingRow(Object item) {
        return item;
    }

    default void setItemListener(FilterOption filterOption) {
    }

    default void setCellListener(CarouselPlayer listener) {
    }

    default void addViewListener(CardActionHandler cardActionHandler) {
    }

    default boolean isContextualMode() {
        return false;
    }

    default void setCarouselPlayer(CarouselPlayer carouselPlayer) {
        setCellListener(carouselPlayer);
    }

    default CollectionState getGridModelForKey(String key) {
        return getCollectionState(key);
    }

    default CollectionState getCollectionState(String key) {
        return new CollectionState();
    }

    default PlaybackItemState getMediaModel(Media media) {
        return new PlaybackItemState(media);
    }
}
