package app.ui;

import android.content.Context;

// Logs the impressions of a feed's post headers for the feed's screen.
public final class HeaderTracker implements RankingProvider {
    public final Context context;
    public final AnalyticsModule module;

    public HeaderTracker(Context context, AnalyticsModule module) {
        this.context = context;
        this.module = module;
    }

    @Override
    public ModelStateDelegate resolveDelegate(FeedItem item, CarouselState state) {
        return null;
    }

    @Override
    public boolean shouldRank(FeedItem item) {
        return item != null && item.getId() != null;
    }

    @Override
    public ImpressionEventBuilder createImpressionBuilder(int sectionType, FeedItem item, CarouselState state, ModelStateDelegate delegate) {
        ImpressionEventBuilder builder = new ImpressionEventBuilder(item, state.position);
        builder.id = item.getId() + "_" + sectionType;
        builder.fallback = this.module.getModuleName();
        return builder.withSource(delegate);
    }

    @Override
    public void trackPrimary(ImpressionEventBuilder builder, FeedItem item, CarouselState state) {
    }

    @Override
    public void trackSecondary(ImpressionEventBuilder builder, FeedItem item, CarouselState state) {
    }
}
