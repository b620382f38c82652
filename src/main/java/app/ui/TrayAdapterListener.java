package app.ui;

// An adapter of a reel tray, told when the tray items change; the viewer asks it where a reel sits.
public interface TrayAdapterListener {
    default Object getItem(int position) {
        return null;
    }

    default int indexOfItem(ReelModel reel) {
        return -1;
    }

    default int indexOfItemWithContext(ReelModel reel, ReelItem item) {
        return indexOfItem(reel);
    }
}
