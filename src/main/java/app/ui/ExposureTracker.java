/*
 * Counts calls to track per user id, shared through one static instance. Both methods lock on that
 * instance, so counts from several threads aren't lost, and a user never tracked reads as 0.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

// Counts how often each user's session was shown the explore screen.
public final class ExposureTracker {
    public static final ExposureTracker instance = new ExposureTracker();

    private final Map<String, Integer> exposures = new HashMap<>();

    public synchronized void track(UserSession userSession) {
        Integer count = this.exposures.get(userSession.userId);
        this.exposures.put(userSession.userId, count == null ? 1 : count + 1);
    }

    public synchronized int getExposureCount(UserSession userSession) {
        Integer count = this.exposures.get(userSession.userId);
        return count == null ? 0 : count;
    }
}
