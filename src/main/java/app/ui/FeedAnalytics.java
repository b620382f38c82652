package app.ui;

import java.util.List;

/** Analytics of a feed session. */
public class FeedAnalytics {

    public void logEvent(String p0, boolean p1) {
    }

    // A page of a feed loaded: its kind and size, its cursor, and whether it came from the cache or a refresh.
    public void logFeedLoaded(String feedType, List items, String maxId, ChannelModel channel, boolean fromCache, boolean refreshing, String trackingToken) {
        AnalyticsEventBuilder.create("feed_loaded", feedType).add("item_count", items.size()).add("max_id", maxId)
                .add("from_cache", fromCache).add("refresh", refreshing).add("tracking_token", trackingToken).log();
    }
}
