package app.ui;

// What a cluster feed page shows and how its items are logged.
public interface TopicalFeedVisibility {
    boolean isOrganicEligible();

    boolean isSponsoredEligible();

    AnalyticsEvent getAnalyticsContext(FeedItem item);

    boolean hasFeedContent();
}
