package app.ui;

/** Once the channel browser's item pager has stopped scrolling, records which items are in view. */
public final class DebounceRunnable implements Runnable {
    private final ChannelBrowserController controller;

    public DebounceRunnable(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VisibleItemTracker.trackVisibleItems(this.controller.itemLayoutManager, this.controller.itemAdapter, this.controller.serviceContainer);
    }
}
