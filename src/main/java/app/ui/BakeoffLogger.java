/*
 * Builds analytics events for ad comparison surveys, each tagged with the ad's media and the
 * question and survey ids, and logs them at low priority. eventName gives every event the "ad_"
 * prefix, so logAction with "skip" logs "ad_bakeoff_skip".
 */
package app.ui;

import app.TrackingPriority;

// The events of an ad comparison survey: an ad chosen ("w") or passed over ("l"), and other actions on a question.
public final class BakeoffLogger {
    private BakeoffLogger() {
    }

    public static String eventName(String action) {
        return "ad_" + action;
    }

    public static void logChoice(FeedItem item, AnalyticsModule module, String result, int position, String questionId, String surveyId, long elapsedTime) {
        // The event is named "ad_bakeoff_choice"; the result goes into its action field, alongside
        // the ad's position and elapsed time.
        ItemAnalyticsEvent event = AnalyticsTracker.createEvent(eventName("bakeoff_choice"), module).withMedia(item);
        event.action = result;
        event.position = position;
        event.questionId = questionId;
        event.surveyId = surveyId;
        event.elapsedTime = elapsedTime;
        AnalyticsTracker.logEvent(event.build(), TrackingPriority.LOW);
    }

    public static void logAction(FeedItem item, AnalyticsModule module, String action, String questionId, String surveyId) {
        ItemAnalyticsEvent event = AnalyticsTracker.createEvent(eventName("bakeoff_" + action), module).withMedia(item);
        event.questionId = questionId;
        event.surveyId = surveyId;
        AnalyticsTracker.logEvent(event.build(), TrackingPriority.LOW);
    }
}
