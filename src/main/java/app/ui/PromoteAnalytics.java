package app.ui;

import java.util.UUID;

// The promote flow's events, all of one waterfall: the id that ties one run of the flow's events together.
public enum PromoteAnalytics {
    BOOST_POSTS_TAP_ENTRY_POINT("boost_posts_tap_entry_point"),
    BOOST_POSTS_START_STEP("boost_posts_start_step");

    private static String waterfallId;
    private final String eventName;

    PromoteAnalytics(String eventName) {
        this.eventName = eventName;
    }

    public static synchronized void startWaterfall() {
        waterfallId = UUID.randomUUID().toString();
    }

    public static synchronized String getWaterfallId() {
        return waterfallId;
    }

    public AnalyticsEventBuilder newEvent() {
        return AnalyticsEventBuilder.createWithCategory(this.eventName, "promote").addString("waterfall_id", getWaterfallId());
    }
}
