package app.ui;

/** Redraws an IGTV item card's upload or watch state, as its item's progress moves. */
public final class ItemRefreshRunnable implements Runnable {
    private final IgtvItemViewHolder holder;

    public ItemRefreshRunnable(IgtvItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.item != null) {
            IgtvItemViewHolder.bindUploadState(this.holder, false);
        }
    }
}
