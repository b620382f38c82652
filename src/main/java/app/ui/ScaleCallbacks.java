package app.ui;

// Told as the sticker container's items are added, moved and removed, and as the edited media is scaled.
public interface ScaleCallbacks {
    default void onScaleChanged(float scale) {
    }

    default void onItemAdded(StickerSet stickerSet) {
    }

    default void onItemMoved(StickerSet stickerSet, int from, int to, ItemPosition position) {
    }

    default void onItemRemoved() {
    }
}
