package com.dalnera.pendingmedia.store;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.MediaItem;

/** The media items waiting to be uploaded or shared, by key. */
public class PendingMediaStore {
    private static PendingMediaStore instance;
    private final Map<String, MediaItem> media = new LinkedHashMap<>();
    private Map<String, MediaItem> saved = new LinkedHashMap<>();

    public static synchronized PendingMediaStore getInstance() {
        if (instance == null) {
            instance = new PendingMediaStore();
        }
        return instance;
    }

    public synchronized void put(String key, MediaItem item) {
        this.media.put(key, item);
    }

    public synchronized MediaItem get(String key) {
        return key == null ? null : this.media.get(key);
    }

    public synchronized MediaItem remove(String key) {
        MediaItem item = key == null ? null : this.media.remove(key);
        persist();
        return item;
    }

    public MediaItem getMedia(String key) {
        return get(key);
    }

    public synchronized void onMediaUpdated(MediaItem item) {
        this.media.put(item.pendingId, item);
        persist();
    }

    public synchronized void persist() {
        this.saved = new LinkedHashMap<>(this.media);
    }

    public synchronized boolean hasPendingMedia() {
        for (MediaItem item : this.media.values()) {
            if (!item.isComplete()) {
                return true;
            }
        }
        return false;
    }
}
