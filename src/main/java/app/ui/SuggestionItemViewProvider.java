package app.ui;

// Run after a card leaves a feed suggestions carousel: the row's list lays its remaining cards out again, edges included.
public final class SuggestionItemViewProvider implements Runnable {
    public final CarouselHolder holder;

    public SuggestionItemViewProvider(CarouselHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.pager.invalidateItemDecorations();
    }
}
