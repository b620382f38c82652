package app.ui;

import java.util.HashMap;
import java.util.Map;

/** The media items the app has loaded, by id, so every screen shows one copy of each. */
public final class MediaCache {
    public static final MediaCache INSTANCE = new MediaCache();
    public static final MediaCache instance = INSTANCE;
    private final Map<String, Media> items = new HashMap<>();

    public synchronized Media put(Media media) {
        Media existing = this.items.get(media.getId());
        if (existing != null) {
            return existing;
        }
        this.items.put(media.getId(), media);
        return media;
    }

    public synchronized Media get(String id) {
        return id == null ? null : this.items.get(id);
    }

    public Media getMedia(String id) {
        return get(id);
    }
}
