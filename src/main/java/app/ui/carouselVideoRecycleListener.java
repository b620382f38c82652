package app.ui;

// Run when a carousel video page's still image is cleared for reuse: the page's state is no longer loaded.
public final class carouselVideoRecycleListener implements Runnable {
    public final CarouselVideoBinder binder;
    public final CarouselState state;

    public carouselVideoRecycleListener(CarouselVideoBinder binder, CarouselState state) {
        this.binder = binder;
        this.state = state;
    }

    @Override
    public void run() {
        this.state.imageLoaded = false;
    }
}
