package app;

/** Told when a story item or the whole viewer is dismissed. */
public interface ReelDismissListener {
    void onItemDismissed(String reelId, boolean animate);

    void onViewerDismissed();
}
