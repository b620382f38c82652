/*
 * Two static helpers over AnalyticsEvent. createEvent returns a hashtag_feed_report event without
 * logging it, so the caller must log it. logHide builds and logs hashtag_hide_media itself.
 */
package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Builds the analytics events of reporting or hiding content of a hashtag.
public final class HashtagRefresher {
    private HashtagRefresher() {
    }

    public static AnalyticsEvent createEvent(Hashtag hashtag, String action, String sessionId, Object module) {
        // A null hashtag still yields an event, with its id and name fields null.
        return AnalyticsEvent.create("hashtag_feed_report", module)
                .addString("action", action)
                .addString("hashtag_id", hashtag == null ? null : hashtag.id)
                .addString("hashtag_name", hashtag == null ? null : hashtag.name)
                .addString("session_id", sessionId);
    }

    public static void logHide(Object media, Hashtag hashtag, int position, Object module) {
        // The media goes in as its String.valueOf text, so a null media is logged as the word
        // null.
        AnalyticsEvent.create("hashtag_hide_media", module)
                .addString("hashtag_name", hashtag == null ? null : hashtag.name)
                .addString("media", String.valueOf(media))
                .addInt("position", position)
                .log();
    }
}
