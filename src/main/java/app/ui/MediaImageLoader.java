package app.ui;

/** The about page card's cell states, kept a post so that they survive a rebuild. */
public final class MediaImageLoader implements CellImageLoader {
    public final SectionRowAdapter adapter;
    private final ViewModelCache states = new ViewModelCache();

    public MediaImageLoader(SectionRowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CarouselState getMediaState(FeedItem item) {
        return this.states.getViewModel(item);
    }
}
