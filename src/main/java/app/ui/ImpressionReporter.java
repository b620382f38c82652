package app.ui;

import android.view.View;

// Reports what a feed list shows of its posts: displayed, viewed, seen, scrolled and their viewability. An implementer
// logs each named impression for its own screen.
public interface ImpressionReporter {
    void logImpression(String event, FeedItem item);

    default void reportSaveImpression(FeedItem item, int position, int width, int height) {
        logImpression("media_save_impression", item);
    }

    default void onItemViewed(FeedItem item, int position) {
        logImpression("media_viewed", item);
    }

    default void onItemDisplayed(FeedItem item) {
        logImpression("media_displayed", item);
    }

    default void onItemSeen(FeedItem item) {
        logImpression("media_seen", item);
    }

    default void onItemScrolled(FeedItem item, int state) {
    }

    default void onItemViewability(FeedItem item, View view, double fraction) {
    }

    default void reportRatio(FeedItem item, String kind, double ratio) {
    }
}
