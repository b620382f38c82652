package app.ui;

// Run after a card leaves a suggested users carousel: the row's list lays its remaining cards out again, edges included.
public final class NetegoItemViewProvider implements Runnable {
    public final NetegoCarouselHolder holder;

    public NetegoItemViewProvider(NetegoCarouselHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.recyclerView.invalidateItemDecorations();
    }
}
