package app.ui;

// Run when a carousel photo page's image is cleared for reuse: the page's state is no longer loaded.
public final class RecycleListener implements Runnable {
    public final CarouselImageBinder binder;
    public final CarouselState state;

    public RecycleListener(CarouselImageBinder binder, CarouselState state) {
        this.binder = binder;
        this.state = state;
    }

    @Override
    public void run() {
        this.state.imageLoaded = false;
    }
}
