package app.ui;

import java.util.Map;

// A feed screen as its rows see it: the spacing of its media, what its item events carry, and which ads it may show.
public interface ListAttachable {
    ListSpacingDecorator getMediaCache();

    RequestSink buildItemLoggingEvent(FeedItem feedItem);

    Map getExtraAnalyticsParams();

    boolean isOrganicEligible();

    boolean isSponsoredEligible();
}
