package app.ui;

/** Shows the sponsored page's loading background when buffering has lasted past its delay. */
public final class ShowLoadingRunnable implements Runnable {
    private final IgtvSponsoredOverlay overlay;

    public ShowLoadingRunnable(IgtvSponsoredOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.itemView.setBackgroundDrawable(this.overlay.loadingBackground);
        this.overlay.loadingBackground.start();
    }
}
