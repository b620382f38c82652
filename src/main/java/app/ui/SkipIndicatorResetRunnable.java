package app.ui;

/** Hides the sponsored page's skip indicator once the taps that seek have stopped. */
public final class SkipIndicatorResetRunnable implements Runnable {
    private final IgtvSponsoredOverlay overlay;

    public SkipIndicatorResetRunnable(IgtvSponsoredOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.resetSkipIndicator(false);
    }
}
