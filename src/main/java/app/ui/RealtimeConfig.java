/*
 * Caches one config per user id in a static map. getInstance builds a config on the first request
 * by reading six experiment flags for that session. Later calls for the same user id return the
 * same object, holding the values read at that first request.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

// An account's realtime and feed prefetch settings, read from its experiment flags once per session.
public final class RealtimeConfig {
    /**
     * Keyed by user id, not by session object, so a later session for the same user reuses the
     * first config. Entries are only ever added, never removed.
     */
    private static final Map<String, RealtimeConfig> INSTANCES = new HashMap<>();

    public final boolean realtimeEnabled;
    public final boolean prefetchEnabled;
    public final boolean prefetchOnScroll;
    public final int prefetchCount;
    public final int prefetchWindow;
    public final int prefetchDelay;

    private RealtimeConfig(UserSession session) {
        this.realtimeEnabled = ExperimentFlags.REALTIME_ENABLED.get(session);
        this.prefetchEnabled = ExperimentFlags.prefetchEnabled.get(session);
        this.prefetchOnScroll = ExperimentFlags.FEED_PREFETCH_ON_SCROLL.get(session);
        this.prefetchCount = ExperimentFlags.FEED_PREFETCH_COUNT.get(session);
        this.prefetchWindow = ExperimentFlags.FEED_PREFETCH_WINDOW.get(session);
        this.prefetchDelay = ExperimentFlags.FEED_PREFETCH_DELAY.get(session);
    }

    /**
     * Synchronized so that two threads asking for the same user at once cannot both build and
     * store a config.
     */
    public static synchronized RealtimeConfig getInstance(UserSession session) {
        RealtimeConfig config = INSTANCES.get(session.userId);
        if (config == null) {
            config = new RealtimeConfig(session);
            INSTANCES.put(session.userId, config);
        }
        return config;
    }
}
