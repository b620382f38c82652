package app.ui;

// The skip indicator of an IGTV page goes back to rest after a seek.
public final class HideControlsRunnable implements Runnable {
    private final IgtvViewerItemView view;

    public HideControlsRunnable(IgtvViewerItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setChevronExpanded(true);
    }
}
