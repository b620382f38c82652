package app.ui;

// Told what happens to the story items the viewer shows.
public interface ReelInteractionListener {
    void onItemBound(ReelItem item);

    void onItemRebound(boolean rebound, ReelItem item, ReelItemState state);

    default void onItemShown(ReelToolbarProvider holder, ReelGroup group, ReelItem item) {
    }
}
