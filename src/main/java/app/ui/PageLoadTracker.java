package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Where each page of a feed came from (the network, the cache or a prefetch), by the page's index. */
public final class PageLoadTracker {
    public final Map<Integer, String> sources = new HashMap<>();

    public void add(int page, String source) {
        this.sources.put(page, source);
    }

    public void remove(int page) {
        this.sources.remove(page);
    }
}
