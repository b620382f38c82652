package app.ui;

// Slides the call-to-action row away once it has been shown for its time.
public final class CtaHideRunnable implements Runnable {
    public final ProgressStateView view;

    public CtaHideRunnable(ProgressStateView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CtaBinder.animateHide(this.view);
    }
}
