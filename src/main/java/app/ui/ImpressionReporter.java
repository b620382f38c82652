package app.ui;

import android.view.View;

// Reports what a feed list shows of its posts: displayed, viewed, seen, scrolled and their viewability.
public interface ImpressionReporter {
    void reportSaveImpression(FeedItem item, int position, int width, int height);

    void onItemViewed(FeedItem item, int position);

    void onItemDisplayed(FeedItem item);

    void onItemSeen(FeedItem item);

    void onItemScrolled(FeedItem item, int state);

    void onItemViewability(FeedItem item, View view, double fraction);

    void reportRatio(FeedItem item, String kind, double ratio);
}
