package app.ui;

// The tray tile's link from its holder to the views it recycles.
public final class TrayItemHolderListener implements FeedItemHolderFactory {
    public final TrayItemViewHolder holder;

    public TrayItemHolderListener(TrayItemViewHolder holder) {
        this.holder = holder;
    }
}
