/*
 * A feed callback for FeedItem rows: on each row's save-state call, it sends an impression with
 * the item's id and position to the visible item set, but only for ads.
 */
package app.ui;

// Logs the first sighting of each sponsored post in the feed.
public final class AdImpressionListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final VisibleItemSet visibleItems;

    public AdImpressionListener(ModeListener adapter, VisibleItemSet visibleItems) {
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public Class getItemClass() {
        return FeedItem.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        FeedItem feedItem = (FeedItem) item;
        // Items that are not ads pass through without logging.
        if (feedItem.isAd()) {
            this.visibleItems.logImpression("ad_impression", feedItem.getId(), position);
        }
    }
}
