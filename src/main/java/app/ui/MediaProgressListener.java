package app.ui;

// Run when a collection row's image is cleared: the row's state is no longer loaded.
public final class MediaProgressListener implements Runnable {
    public final CollectionBinder binder;
    public final CarouselState state;

    public MediaProgressListener(CollectionBinder binder, CarouselState state) {
        this.binder = binder;
        this.state = state;
    }

    @Override
    public void run() {
        this.state.imageLoaded = false;
    }
}
