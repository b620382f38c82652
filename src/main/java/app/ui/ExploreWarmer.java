/*
 * Hands out one warmer per session from a weakly keyed map, and warm() loads that session's
 * experiment state if it isn't loaded yet.
 */
package app.ui;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

// Warms the session's topical explore answer, so that the cluster pages find the clusters loaded.
public final class ExploreWarmer {
    private static final WeakHashMap<UserSession, ExploreWarmer> WARMERS = new WeakHashMap<>();
    /**
     * Held weakly because the warmer is the map's value: a strong reference here would keep its
     * own key reachable. Once the session is collected, warm() does nothing.
     */
    private final WeakReference<UserSession> session;

    private ExploreWarmer(UserSession session) {
        this.session = new WeakReference<>(session);
    }

    public static synchronized ExploreWarmer forSession(UserSession session) {
        ExploreWarmer warmer = WARMERS.get(session);
        if (warmer == null) {
            warmer = new ExploreWarmer(session);
            WARMERS.put(session, warmer);
        }
        return warmer;
    }

    public void warm() {
        UserSession session = this.session.get();
        if (session == null) {
            return;
        }
        ExperimentState state = ExperimentProvider.get(session).state;
        if (!state.isLoaded()) {
            state.load();
        }
    }
}
