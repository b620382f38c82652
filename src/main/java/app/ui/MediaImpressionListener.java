/*
 * Logs one viewed-impression event per post id. The event fires once the viewability calculator
 * accepts the view and the visible fraction it is given. The analytics session's id and the
 * fraction go with the event.
 */
package app.ui;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

// Logs a feed post's viewed impression once the viewability calculator finds enough of it on screen.
public final class MediaImpressionListener implements FeedCallbacks {
    private final AnalyticsModule analyticsModule;
    private final AnalyticsSession analyticsSession;
    private final ViewabilityCalculator calculator;
    private final ModeListener adapter;
    /**
     * These ids have already been logged; add returns false for a repeat, which blocks a second
     * event for the same post from this listener.
     */
    private final Set<String> viewedIds = new HashSet<>();

    public MediaImpressionListener(AnalyticsModule analyticsModule, AnalyticsSession analyticsSession, ViewabilityCalculator calculator, ModeListener adapter) {
        this.analyticsModule = analyticsModule;
        this.analyticsSession = analyticsSession;
        this.calculator = calculator;
        this.adapter = adapter;
    }

    @Override
    public Class getItemClass() {
        // onItemVisible casts each item to FeedItem, so any item of another class throws
        // ClassCastException.
        return FeedItem.class;
    }

    @Override
    public void onItemVisible(Object item, View view, double fraction) {
        FeedItem feedItem = (FeedItem) item;
        // The viewability check runs first, so an id is recorded only once the post is viewed, and
        // a glimpse that fails the check can still count later.
        if (this.calculator.isViewed(view, fraction) && this.viewedIds.add(feedItem.getId())) {
            AnalyticsEvent.create("instagram_organic_viewed_impression", this.analyticsModule)
                    .put("m_pk", feedItem.getId())
                    .put("visible_fraction", fraction)
                    .put("session_id", this.analyticsSession.getSessionId())
                    .log();
        }
    }
}
