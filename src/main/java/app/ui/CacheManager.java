package app.ui;

import java.util.HashSet;
import java.util.Set;

// The media whose content is already loaded and kept, by id, so that a list can show them at once.
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Set<String> cachedIds = new HashSet<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Media media) {
        this.cachedIds.add(media.getId());
    }

    public synchronized boolean contains(Media media) {
        return media != null && this.cachedIds.contains(media.getId());
    }

    public boolean isCached(Media media) {
        return contains(media);
    }

    public synchronized void clear() {
        this.cachedIds.clear();
    }
}
