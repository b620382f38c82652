/*
 * Keeps one eligibility object per session, made on first request with eligible true; the
 * weak-keyed map lets an entry go once nothing else holds its session.
 */
package app;

import app.ui.UserSession;
import java.util.WeakHashMap;

// Whether a session's user may still be shown first-use tips.
public final class NuxEligibility {
    private static final WeakHashMap<UserSession, NuxEligibility> instances = new WeakHashMap<>();
    public boolean eligible = true;

    /**
     * Synchronized because WeakHashMap is not thread-safe, so two callers cannot each create an
     * object for one session.
     */
    public static synchronized NuxEligibility get(UserSession session) {
        NuxEligibility eligibility = instances.get(session);
        if (eligibility == null) {
            eligibility = new NuxEligibility();
            instances.put(session, eligibility);
        }
        return eligibility;
    }
}
