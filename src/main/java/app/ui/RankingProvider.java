package app.ui;

// Decides which feed rows carry an impression and builds it, with the delegate that also receives the row's events.
public interface RankingProvider {
    ModelStateDelegate resolveDelegate(FeedItem item, CarouselState state);

    boolean shouldRank(FeedItem item);

    ImpressionEventBuilder createImpressionBuilder(int sectionType, FeedItem item, CarouselState state, ModelStateDelegate delegate);

    void trackPrimary(ImpressionEventBuilder builder, FeedItem item, CarouselState state);

    void trackSecondary(ImpressionEventBuilder builder, FeedItem item, CarouselState state);
}
