package app.ui;

// An adapter of a reel tray, told when the tray items change; the viewer asks it where a reel sits.
public interface TrayAdapterListener {
    default Object getItem(int position) {
        return null;
    }

    default int indexOfItem(ReelModel reel) {
        int position = findPosition(reel);
        return position >= 0 ? position : getPosition(reel);
    }

    default int indexOfItemWithContext(ReelModel reel, ReelItem item) {
        int position = findPositionForMedia(reel, item);
        if (position < 0) {
            position = getPositionForItem(reel, item);
        }
        return position >= 0 ? position : indexOfItem(reel);
    }

    default int findPosition(ReelModel reel) {
        return -1;
    }

    default int getPosition(ReelModel reel) {
        return -1;
    }

    default int findPositionForMedia(ReelModel reel, ReelItem item) {
        return -1;
    }

    default int getPositionForItem(ReelModel reel, ReelItem item) {
        return -1;
    }

    default Object getItemForPosition(int position) {
        return getItem(position);
    }
}
