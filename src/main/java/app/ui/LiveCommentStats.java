/*
 * Keeps four counters for a broadcast's received and visible comments and joins. Each logEvent
 * call logs one "ig_live_comment_action" event with the action, the target user, the guest flag
 * and the two comment counts. The join counts are not part of the event.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

// Counts the comments and joins a live broadcast's viewer received and showed, and logs actions on them.
public final class LiveCommentStats {
    /**
     * AtomicLong lets the counters be increased from any thread without locking.
     */
    public final AtomicLong receivedComments = new AtomicLong();
    public final AtomicLong visibleComments = new AtomicLong();
    public final AtomicLong receivedJoins = new AtomicLong();
    public final AtomicLong visibleJoins = new AtomicLong();
    public void logEvent(StatsEvent event, String userId, boolean guest) {
        AnalyticsEvent analyticsEvent = AnalyticsEvent.create("ig_live_comment_action", "live_broadcast");
        analyticsEvent.put("action", event.value);
        analyticsEvent.put("target_id", userId);
        analyticsEvent.put("is_guest", guest);
        // The counts are read when the event is logged, so the event carries the totals as of that
        // call.
        analyticsEvent.put("received_comments", this.receivedComments.get());
        analyticsEvent.put("visible_comments", this.visibleComments.get());
        analyticsEvent.log();
    }
}
