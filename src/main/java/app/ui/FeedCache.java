package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Caches feed responses. */
public class FeedCache {
    private static final FeedCache INSTANCE = new FeedCache();

    public final Map<Integer, Object> markers = new HashMap<>();
    // The running loads' perf traces, by marker.
    public final Map<Integer, Object> requests = new HashMap<>();

    public static FeedCache getInstance() {
        return INSTANCE;
    }
}
