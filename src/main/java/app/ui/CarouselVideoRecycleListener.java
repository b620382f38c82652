package app.ui;

// Run when a carousel video page's still image is cleared for reuse: the page's state is no longer loaded.
public final class CarouselVideoRecycleListener implements Runnable {
    public final CarouselVideoBinder binder;
    public final CarouselState state;

    public CarouselVideoRecycleListener(CarouselVideoBinder binder, CarouselState state) {
        this.binder = binder;
        this.state = state;
    }

    @Override
    public void run() {
        this.state.imageLoaded = false;
    }
}
