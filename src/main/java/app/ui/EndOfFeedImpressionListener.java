/*
 * Logs an impression for the end-of-feed item once the feed's visible-item tracking passes that
 * item to onSaveState. getItemClass ties this listener to EndOfFeedItem.
 */
package app.ui;

// Logs the first sighting of the feed's "you're all caught up" row.
public final class EndOfFeedImpressionListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final VisibleItemSet visibleItems;

    public EndOfFeedImpressionListener(ModeListener adapter, VisibleItemSet visibleItems) {
        this.adapter = adapter;
        this.visibleItems = visibleItems;
    }

    @Override
    public Class getItemClass() {
        // Limits this listener to EndOfFeedItem, which the cast in onSaveState relies on.
        return EndOfFeedItem.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        // Logs the item's id and its list position under the "end_of_feed_impression" key.
        this.visibleItems.logImpression("end_of_feed_impression", ((EndOfFeedItem) item).getId(), position);
    }
}
