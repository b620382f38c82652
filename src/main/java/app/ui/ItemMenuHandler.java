package app.ui;

// The capture tray's item menu action: removes the item the menu was opened on.
public final class ItemMenuHandler implements PopupSelectAction {
    public final ThumbnailTray tray;
    public final int position;

    public ItemMenuHandler(ThumbnailTray tray, int position) {
        this.tray = tray;
        this.position = position;
    }

    @Override
    public void onActionSelected() {
        if (this.position >= 0 && this.position < this.tray.mediaList.getCount()) {
            this.tray.mediaList.removeAt(this.position);
        }
    }
}
