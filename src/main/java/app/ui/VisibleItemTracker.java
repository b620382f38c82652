/*
 * Logs one impression event for each item in the layout manager's visible range, bounded by the
 * adapter's items.
 */
package app.ui;

/** Records an impression for each IGTV item card a guide shows in full view. */
public final class VisibleItemTracker {
    private VisibleItemTracker() {
    }

    public static void trackVisibleItems(CarouselLayoutManager layoutManager, ItemAdapter adapter, UserSession session) {
        int first = layoutManager.findFirstVisiblePosition();
        int last = layoutManager.findLastVisiblePosition();
        // A negative first position is raised to 0, and the loop stops at the item count. For
        // example, first 2 and last 5 with 4 items logs positions 2 and 3.
        for (int i = Math.max(0, first); i <= last && i < adapter.items.size(); i++) {
            ChannelMediaItem item = (ChannelMediaItem) adapter.items.get(i);
            AnalyticsEvent event = AnalyticsEvent.create("igtv_item_impression", "igtv_browse");
            event.itemId = item.getItemId();
            event.itemPosition = i;
            AnalyticsUploader.log(event.build(), AnalyticsPriority.REGULAR);
        }
    }
}
