package app.ui;

import android.view.View;

// Reports how much of each tracked feed post is on screen, through the feed's viewability tracker.
public final class ViewabilityAdapterListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final ImpressionTracker2 impressionTracker;

    public ViewabilityAdapterListener(ModeListener adapter, ImpressionTracker2 impressionTracker) {
        this.adapter = adapter;
        this.impressionTracker = impressionTracker;
    }

    @Override
    public Class getItemClass() {
        return FeedItem.class;
    }

    @Override
    public void onItemVisible(Object item, View view, double fraction) {
        FeedItem feedItem = (FeedItem) item;
        if (feedItem.isViewabilityTracked()) {
            this.impressionTracker.reporter.onItemViewability(feedItem, view, fraction);
        }
    }
}
