package app.ui;

// Run once a scrubber bar is laid out: sets whether the bar stands inside the focus box.
public final class FocusStateUpdater implements Runnable {
    public final EqualizerBarViewHolder holder;

    public FocusStateUpdater(EqualizerBarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.updateFocusState();
    }
}
