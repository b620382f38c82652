/*
 * Builds impression ids for feed posts and logs each post id at most once per tracker.
 * createImpressionBuilder seeds the id from the post id and section type, trackPrimary and
 * trackSecondary append to it, and the delegate from resolveDelegate calls logImpression.
 */
package app.ui;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

// Logs the impressions of a feed's post headers for the feed's screen.
public final class HeaderTracker implements RankingProvider {
    public final Context context;
    public final AnalyticsModule module;
    private final Set<String> loggedIds = new HashSet<>();

    public HeaderTracker(Context context, AnalyticsModule module) {
        this.context = context;
        this.module = module;
    }

    @Override
    public ModelStateDelegate resolveDelegate(FeedItem item, CarouselState state) {
        // The event is ignored; every event logs the captured item.
        return event -> logImpression(item);
    }

    @Override
    public boolean shouldRank(FeedItem item) {
        return item != null && item.getId() != null && !item.isPlaceholder();
    }

    @Override
    public ImpressionEventBuilder createImpressionBuilder(int sectionType, FeedItem item, CarouselState state, ModelStateDelegate delegate) {
        // A null state counts as index 0, here and in trackPrimary.
        ImpressionEventBuilder builder = StateHolder.of(item, state == null ? 0 : state.lastIndex);
        builder.id = item.getId() + ":" + sectionType;
        builder.fallback = item.getId();
        return builder.bind(delegate);
    }

    @Override
    public void trackPrimary(ImpressionEventBuilder builder, FeedItem item, CarouselState state) {
        // For example, post "p1" in section 3 with start index 2 gives "p1:3:2", and a video post
        // then gets ":video" appended in trackSecondary.
        builder.id = builder.id + ":" + (state == null ? 0 : state.startIndex);
    }

    @Override
    public void trackSecondary(ImpressionEventBuilder builder, FeedItem item, CarouselState state) {
        if (item.isVideo()) {
            builder.id = builder.id + ":video";
        }
    }

    public void logImpression(FeedItem item) {
        // Set.add returns false for an id already logged, so a repeat impression of the same post
        // is dropped.
        if (item != null && item.getId() != null && this.loggedIds.add(item.getId())) {
            AnalyticsEvent.create("instagram_organic_impression", this.module).withParam("m_pk", item.getId()).log();
        }
    }
}
