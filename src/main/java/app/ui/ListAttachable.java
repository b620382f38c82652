package app.ui;

import java.util.Map;

// A feed screen as its rows see it: the spacing of its media, what its item events carry, and which ads it may show.
public interface ListAttachable {
    // A screen whose media keep the list's own spacing has none.
    default ListSpacingDecorator getMediaCache() {
        return null;
    }

    // A screen whose item events carry nothing of their own adds no fields.
    default RequestSink buildItemLoggingEvent(FeedItem feedItem) {
        return null;
    }

    Map getExtraAnalyticsParams();

    boolean isOrganicEligible();

    boolean isSponsoredEligible();
}
