package app.ui;

import java.util.HashMap;
import java.util.Map;

/** Which of a feed's item positions each page brought, from its first to the one after its last. */
public final class PageImpressionTracker {
    public final Map<Integer, int[]> ranges = new HashMap<>();

    public void record(int page, int start, int end) {
        this.ranges.put(page, new int[] {start, end});
    }
}
