package app.ui;

// Gives the per-media state (selection, carousel position, load state) that grid cells are bound with.
public interface CellImageLoader {
    CarouselState getMediaState(FeedItem item);

    default PlaybackItemState getImageState(Media media) {
        return new PlaybackItemState(media);
    }
}
