package app.ui;

// Run after a card leaves a redesigned suggested users carousel: the pager settles on a page that still exists.
public final class RedesignItemViewProvider implements Runnable {
    public final RedesignCarouselHolder holder;

    public RedesignItemViewProvider(RedesignCarouselHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.pager.setCurrentPage(this.holder.pager.currentPage);
    }
}
