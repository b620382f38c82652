/*
 * Deduplicates impressions by id: an event is logged only the first time an id is added to the
 * seen set. The session id is sent only when the session object is an AnalyticsSession; otherwise
 * it is null.
 */
package app.ui;

import java.util.Set;

// The ids of feed items seen on screen during one analytics session.
public final class VisibleItemSet {
    public final Set seenIds;
    public final Object analyticsSession;
    public final Object analyticsModule;

    public VisibleItemSet(Set seenIds, Object analyticsSession, Object analyticsModule) {
        this.seenIds = seenIds;
        this.analyticsSession = analyticsSession;
        this.analyticsModule = analyticsModule;
    }

    /**
     * A null id counts as already seen, and a repeated id makes Set.add return false; the lock is
     * this object.
     */
    public synchronized boolean markSeen(String id) {
        return id != null && this.seenIds.add(id);
    }

    public void logImpression(String eventName, String id, int position) {
        if (markSeen(id)) {
            AnalyticsEvent.create(eventName, this.analyticsModule)
                    .put("id", id)
                    .put("position", position)
                    .put("session_id", this.analyticsSession instanceof AnalyticsSession ? ((AnalyticsSession) this.analyticsSession).getSessionId() : null)
                    .log();
        }
    }
}
