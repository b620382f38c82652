/*
 * Gives comment-thread code a shared instance whose builder fills an Android Bundle with a media's
 * comment-thread arguments, plus static helpers that hand events on for logging. Each with-method
 * returns the same builder, so calls chain, and build() returns the bundle they filled. The two
 * log overloads differ by priority type: the app.TrackingPriority one calls the event's own log(),
 * while the AnalyticsPriority one passes the event to AnalyticsUploader.
 */
package app.ui;

import android.util.Log;

// Logs the analytics marks of the feed's comment thread.
public final class AnalyticsTracker {
    public static final AnalyticsTracker tracker = new AnalyticsTracker();
    /**
     * A second name for the same object as tracker, so both fields refer to one instance.
     */
    public static final AnalyticsTracker instance = tracker;

    public CommentArguments builder() {
        return new CommentArguments();
    }

    // The arguments of a media's comment thread: the media, whether the viewer owns it and the module it opens from.
    public static final class CommentArguments {
        /**
         * build() returns this bundle itself, so later with-calls on the same builder also change
         * a bundle already handed out.
         */
        private final android.os.Bundle arguments = new android.os.Bundle();

        public CommentArguments withMediaId(String mediaId) {
            this.arguments.putString("CommentThreadFragment.MEDIA_ID", mediaId);
            return this;
        }

        public CommentArguments withIsOwner(boolean isOwner) {
            this.arguments.putBoolean("CommentThreadFragment.IS_SELF_MEDIA", isOwner);
            return this;
        }

        public CommentArguments withAnalyticsModule(AnalyticsModule module) {
            this.arguments.putString("CommentThreadFragment.SOURCE_MODULE", module.getModuleName());
            return this;
        }

        public CommentArguments withModuleDelegate(AnalyticsSession delegate) {
            return this;
        }

        public android.os.Bundle build() {
            return this.arguments;
        }
    }

    public void track() {
        Log.d("Analytics", "comment_thread_opened");
    }

    public static void log(AnalyticsEvent event, app.TrackingPriority priority) {
        event.log();
    }

    public static void logEvent(AnalyticsEvent event, app.TrackingPriority priority) {
        // Forwards to the app.TrackingPriority overload of log, which calls the event's own log().
        log(event, priority);
    }

    public static void log(AnalyticsEvent event, AnalyticsPriority priority) {
        AnalyticsUploader.log(event, priority);
    }

    public static AnalyticsEventBuilder createEvent(String name, AnalyticsModule module) {
        return AnalyticsEventBuilder.create(name, module);
    }

    /**
     * Builds a reel_profile_tap event from the request state's reelId and the target's enum name.
     * requestState and target must be non-null, because both are dereferenced.
     */
    public static void logProfileTap(AnalyticsModule module, String trackingToken, PageRequestState requestState, boolean fromHeader,
            ProfileTapTarget target, String clickPoint, Object extra) {
        AnalyticsEvent.create("reel_profile_tap", module)
                .addString("tracking_token", trackingToken)
                .addString("reel_id", requestState.reelId)
                .addString("target", target.name())
                .addString("click_point", clickPoint)
                .put("from_header", fromHeader)
                .log();
    }
}
