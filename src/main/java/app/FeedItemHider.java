/*
 * Keeps one process-wide set of hidden item ids. Both methods lock the instance, so calls from
 * different threads see each other's changes.
 */
package app;

import app.ui.Media;

import java.util.HashSet;
import java.util.Set;

/** Remembers the feed items the viewer has hidden, by id. */
public final class FeedItemHider {
    private static final FeedItemHider INSTANCE = new FeedItemHider();

    private final Set<String> hiddenIds = new HashSet<>();

    public static FeedItemHider getInstance() {
        return INSTANCE;
    }

    public synchronized void setHidden(Media item, boolean hidden) {
        if (hidden) {
            hiddenIds.add(item.getId());
        } else {
            hiddenIds.remove(item.getId());
        }
    }

    public synchronized boolean isHidden(Media item) {
        // A null item counts as not hidden. Hiding an id twice keeps one entry.
        return item != null && hiddenIds.contains(item.getId());
    }
}
