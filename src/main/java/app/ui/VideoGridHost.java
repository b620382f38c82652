/*
 * Every callback has an empty default, so a host overrides only the impression, update or prefetch
 * events it handles. Impressions report how far the grid was scrolled and which cell the item sits
 * in.
 */
package app.ui;

// The host that loads and tracks the thumbnails of a video grid.
public interface VideoGridHost {
    default void logItemImpression(ReelChannel channel, int scrollDepth, int cellPosition) {
    }

    default void onFeedItemImpression(FeedItem item, int scrollDepth, int cellPosition) {
    }

    default void onFeedItemUpdated(FeedItem item, FeedItemState state, int scrollDepth, int cellPosition) {
    }

    default void onItemImpressionForced(FeedItem item, int scrollDepth, int cellPosition) {
    }

    default void onItemImpressionEnd(FeedItem item, int totalVisibleTime, int visibilityPercentage) {
    }

    default void prefetchAdjacentMedia(FeedItem item, int position) {
    }
}
