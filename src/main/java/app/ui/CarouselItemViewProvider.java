package app.ui;

// Run after a card leaves a hashtag carousel: the row's list lays its remaining cards out again, edges included.
public final class CarouselItemViewProvider implements Runnable {
    public final CarouselViewHolder holder;

    public CarouselItemViewProvider(CarouselViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.recyclerView.invalidateItemDecorations();
    }
}
