package app.ui;

import android.content.Context;

// Logs the impressions of a feed's post headers for the feed's screen.
public final class HeaderTracker implements RankingProvider, ModelStateDelegate {
    public final Context context;
    public final AnalyticsModule module;

    public HeaderTracker(Context context, AnalyticsModule module) {
        this.context = context;
        this.module = module;
    }

    @Override
    public ModelStateDelegate resolveDelegate(FeedItem item, CarouselState state) {
        return this;
    }

    @Override
    public boolean shouldRank(FeedItem item) {
        return item != null && item.getId() != null && !item.isPlaceholder();
    }

    @Override
    public ImpressionEventBuilder createImpressionBuilder(int sectionType, FeedItem item, CarouselState state, ModelStateDelegate delegate) {
        ImpressionEventBuilder builder = StateHolder.of(item, state == null ? 0 : state.lastIndex);
        builder.id = item.getId() + ":" + sectionType;
        builder.fallback = item.getId();
        return builder.bind(delegate);
    }

    @Override
    public void trackPrimary(ImpressionEventBuilder builder, FeedItem item, CarouselState state) {
        builder.id = builder.id + ":" + (state == null ? 0 : state.startIndex);
    }

    @Override
    public void trackSecondary(ImpressionEventBuilder builder, FeedItem item, CarouselState state) {
        if (item.isVideo()) {
            builder.id = builder.id + ":video";
        }
    }

    @Override
    public void bind(ModelStateEvent event) {
        Object source = event.dataSource;
        FeedItem item = source instanceof FeedItem ? (FeedItem) source : null;
        if (item != null && item.getId() != null) {
            AnalyticsEvent.create("instagram_organic_impression", this.module).withParam("m_pk", item.getId()).log();
        }
    }
}
