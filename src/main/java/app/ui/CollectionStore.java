/*
 * Keeps one list of saved post ids for each session key, newest first, with every access locked on
 * the store. toggle resolves an item to an id, removes that id when it is present, and otherwise
 * caches the post and puts its id at the front. contains uses the same id resolution, so a post, a
 * feed item or a bare id all match the same entry.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/** A session's saved posts, newest first: the feed's save button adds and removes them, the saved collection lists them. */
public class CollectionStore {
    /**
     * Weak keys let a session's store be dropped once nothing else holds the session object.
     */
    private static final Map<Object, CollectionStore> SESSIONS = new WeakHashMap<>();

    private final ArrayList<SavedEntry> entries = new ArrayList<>();

    public static synchronized CollectionStore getInstance(Object session) {
        CollectionStore store = SESSIONS.get(session);
        if (store == null) {
            store = new CollectionStore();
            SESSIONS.put(session, store);
        }
        return store;
    }

    public synchronized ArrayList getEntries() {
        // Returns a copy, so callers can keep it while the store changes.
        return new ArrayList<>(this.entries);
    }

    public synchronized int count() {
        return this.entries.size();
    }

    public synchronized boolean contains(Object item) {
        return indexOf(mediaIdOf(item)) >= 0;
    }

    public boolean isSaved(Object item) {
        return contains(item);
    }

    // Saves the post, or removes it when it is saved already; true when it is saved afterwards.
    public synchronized boolean toggle(Object item) {
        // Saving C into [B, A] gives [C, B, A], and toggling B after that gives [C, A].
        String mediaId = mediaIdOf(item);
        // An item with no id changes nothing and reads as not saved.
        if (mediaId == null) {
            return false;
        }
        int index = indexOf(mediaId);
        if (index >= 0) {
            this.entries.remove(index);
            return false;
        }
        if (item instanceof FeedItem && ((FeedItem) item).getMedia() != null) {
            MediaCache.instance.put(((FeedItem) item).getMedia());
        } else if (item instanceof Media) {
            MediaCache.instance.put((Media) item);
        }
        this.entries.add(0, new SavedEntry(SavedEntryType.MEDIA, mediaId));
        return true;
    }

    private int indexOf(String mediaId) {
        for (int i = 0; i < this.entries.size(); i++) {
            // Stored ids are never null, because toggle refuses a null id. A null lookup therefore
            // finds nothing and returns -1.
            if (this.entries.get(i).mediaId.equals(mediaId)) {
                return i;
            }
        }
        return -1;
    }

    private static String mediaIdOf(Object item) {
        if (item instanceof Media) {
            return ((Media) item).getId();
        }
        if (item instanceof FeedItem) {
            Media media = ((FeedItem) item).getMedia();
            // A feed item with no post falls back to its own id.
            return media != null ? media.getId() : ((FeedItem) item).getId();
        }
        return item instanceof String ? (String) item : null;
    }
}
