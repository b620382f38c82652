/*
 * Keeps one provider per UserSession in a WeakHashMap. get returns the same provider and
 * ExperimentState for a session while that session object is still reachable elsewhere, and the
 * entry can be dropped after that.
 */
package app.ui;

import java.util.Map;
import java.util.WeakHashMap;

/** Per-session experiment state: the session's user and its prefetched explore state. */
public final class ExperimentProvider {
    private static final Map<UserSession, ExperimentProvider> PROVIDERS = new WeakHashMap<>();

    public final String userId;
    public final ExperimentState state = new ExperimentState();

    private ExperimentProvider(String userId) {
        this.userId = userId;
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe.
     */
    public static synchronized ExperimentProvider get(UserSession session) {
        ExperimentProvider provider = PROVIDERS.get(session);
        if (provider == null) {
            provider = new ExperimentProvider(session.userId);
            PROVIDERS.put(session, provider);
        }
        return provider;
    }
}
