package app.ui;

// Gives the place grid's cells their media state from the place screen's adapter.
public final class CellImageCallback implements CellImageLoader {
    public final LocationFeedFragment fragment;

    public CellImageCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CarouselState getMediaState(FeedItem item) {
        return this.fragment.adapter.getViewModel(item);
    }
}
