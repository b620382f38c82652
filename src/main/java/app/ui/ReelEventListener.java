package app.ui;

// Told when a story item is bound to its view.
public interface ReelEventListener {
    void onItemBound(ReelItem item);

    default void onPositionUpdated(ReelViewModel model, ReelItem item, int position) {
    }

    default void onReelEvent(ReelGroup group, ReelItem item, int position) {
    }
}
