package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Caches feed responses. */
public class FeedCache {
    private static final FeedCache INSTANCE = new FeedCache();

    public final Map<Integer, Object> markers = new HashMap<>();
    public Object requests;

    public static FeedCache getInstance() {
        return INSTANCE;
    }
}
