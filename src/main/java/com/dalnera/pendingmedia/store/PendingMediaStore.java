/*
 * Keeps pending media items under string keys in insertion order, in one shared instance from
 * getInstance. The methods that touch the map are synchronized on that instance, and getMedia goes
 * through the synchronized get. remove and onMediaUpdated also copy the map into a snapshot
 * through persist, while put does not.
 */
package com.dalnera.pendingmedia.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.MediaItem;

/** The media items waiting to be uploaded or shared, by key. */
public class PendingMediaStore {
    private static PendingMediaStore instance;
    private final Map<String, MediaItem> media = new LinkedHashMap<>();
    /**
     * Replaced whole by persist with a fresh copy of media, so it matches the map only as of the
     * last persist call.
     */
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
        // A null key gives null without a map lookup.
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
        // Keyed by the item's own pendingId, so an update replaces the entry under that id and
        // keeps its place in the order; a new id adds the item at the end.
        this.media.put(item.pendingId, item);
        persist();
    }

    public synchronized void persist() {
        this.saved = new LinkedHashMap<>(this.media);
    }

    // The viewer's feed posts still on their way: neither a story nor sent in a message, and not posted yet.
    public synchronized List<MediaItem> getPendingFeedPosts() {
        List<MediaItem> posts = new ArrayList<>();
        for (MediaItem item : this.media.values()) {
            if (!item.isStory && item.shareTargets.isEmpty() && !item.isComplete() && !item.isUploadComplete()) {
                posts.add(item);
            }
        }
        return posts;
    }

    public synchronized boolean hasPendingMedia() {
        for (MediaItem item : this.media.values()) {
            // Returns true at the first item that is not complete; an empty store gives false.
            if (!item.isComplete()) {
                return true;
            }
        }
        return false;
    }
}
