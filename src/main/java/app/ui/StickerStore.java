/*
 * forSession hands out one store per UserSession. The stores are held in a WeakHashMap, so a store
 * can go once its session has no strong reference elsewhere. Each store maps a sticker id to the
 * last vote put for it, and all access is synchronized.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

// Per-session votes this account gave on slider stickers, by sticker id.
public final class StickerStore {
    private static final Map<UserSession, StickerStore> STORES = new WeakHashMap<>();

    private final Map<String, StoredVote> votes = new HashMap<>();

    /**
     * Synchronized on the class, so two threads cannot create two stores for one session.
     */
    public static synchronized StickerStore forSession(UserSession session) {
        StickerStore store = STORES.get(session);
        if (store == null) {
            store = new StickerStore();
            STORES.put(session, store);
        }
        return store;
    }

    public synchronized boolean hasVote(String stickerId) {
        return this.votes.containsKey(stickerId);
    }

    public synchronized StoredVote getVote(StickerData sticker) {
        return this.votes.get(sticker.id);
    }

    public synchronized void putVote(StickerData sticker, VoteResult vote) {
        // A second vote for the same sticker id replaces the first.
        this.votes.put(sticker.id, new StoredVote(sticker, vote));
    }

    // One stored vote and the sticker it went to.
    public static final class StoredVote {
        public final StickerData sticker;
        public final VoteResult vote;

        StoredVote(StickerData sticker, VoteResult vote) {
            this.sticker = sticker;
            this.vote = vote;
        }
    }
}
