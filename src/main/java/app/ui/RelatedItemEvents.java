/*
 * Builds and sends the analytics events for related places and hashtags. The two nested classes
 * only fix the event name and pass everything on to the shared log method, which the tap listener
 * also calls directly with its own event name.
 */
package app.ui;

// The analytics events of the related items carousel: a related place or hashtag was seen or tapped.
public final class RelatedItemEvents {
    public static final class RelatedLocationImpression {
        public static void log(LoggingSession session, AnalyticsEvent base, String text, String id) {
            RelatedItemEvents.log("related_location_impression", session, base, text, id);
        }
    }

    public static final class RelatedHashtagImpression {
        public static void log(LoggingSession session, AnalyticsEvent base, String text, String id) {
            RelatedItemEvents.log("related_hashtag_impression", session, base, text, id);
        }
    }

    public static void log(String name, LoggingSession session, AnalyticsEvent base, String text, String id) {
        // The event takes the base event's module, or none when no base is given; the base's
        // fields are merged in before text and id are put.
        AnalyticsEvent event = AnalyticsEvent.create(name, base != null ? base.module : null);
        if (base != null) {
            event.merge(base);
        }
        event.put("text", text).put("id", id);
        // The pk field is added only when there is a session that has a user id; otherwise the
        // event is sent without it.
        if (session != null && session.getUserId() != null) {
            event.put("pk", session.getUserId());
        }
        AnalyticsLogger.log(event, AnalyticsPriority.REGULAR);
    }
}
