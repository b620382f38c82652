package app.ui;

// Shows a story page's overlay once the current layout pass is over.
public final class ShowOverlayRunnable implements Runnable {
    public final OverlayPresenter presenter;
    public final ReelViewHolder holder;

    public ShowOverlayRunnable(OverlayPresenter presenter, ReelViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.presenter.show(this.holder);
    }
}
