package app.ui;

// Run when a feed post's image is cleared: the post's state is no longer loaded.
public final class ImageRemoveListener implements Runnable {
    public final FeedMediaGroupBinder binder;
    public final CarouselState state;

    public ImageRemoveListener(FeedMediaGroupBinder binder, CarouselState state) {
        this.binder = binder;
        this.state = state;
    }

    @Override
    public void run() {
        this.state.imageLoaded = false;
    }
}
