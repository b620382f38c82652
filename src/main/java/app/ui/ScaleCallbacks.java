package app.ui;

// Told as the sticker container's items are added, moved and removed.
public interface ScaleCallbacks {
    default void onItemAdded(StickerSet stickerSet) {
    }

    default void onItemMoved(StickerSet stickerSet, int from, int to, ItemPosition position) {
    }

    default void onItemRemoved() {
    }
}
