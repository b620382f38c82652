package app.ui;

// Told of the story editor's events: swipes, stickers added, moved and removed, video scrubbing and tools opening and closing.
public interface DrawingListener {
    default void onSwipeStart() {
    }

    default void onSwipeEnd() {
    }

    default void onSwipeCancel() {
    }

    default void onItemAdded(StickerSet stickerSet) {
    }

    default void onItemMoved(StickerSet stickerSet, int from, int to, ItemPosition position) {
    }

    default void onItemRemoved() {
    }

    default void onScrubStart(VideoScrubberController scrubber) {
    }

    default void onScrubStateChanged(VideoScrubberController scrubber, boolean scrubbing, int positionMs) {
    }

    default void onScrubPositionChanged(VideoScrubberController scrubber, long positionMs) {
    }

    default void onToolOpened() {
    }

    default void onToolClosed() {
    }

    default void onSoundChanged(boolean muted) {
    }
}
