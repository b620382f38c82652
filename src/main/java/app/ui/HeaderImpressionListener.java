/*
 * Applies to TrayHolder items only. On each onSaveState call, it logs a "feed_header" impression
 * at the item's position through the shared visible item set.
 */
package app.ui;

// Logs the first sighting of the feed's stories tray header row.
public final class HeaderImpressionListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final VisibleItemSet visibleItems;

    public HeaderImpressionListener(ModeListener adapter, VisibleItemSet visibleItems) {
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public Class getItemClass() {
        return TrayHolder.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        this.visibleItems.logImpression("feed_header_impression", "feed_header", position);
    }
}
