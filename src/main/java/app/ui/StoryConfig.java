/*
 * Process-wide singleton holding the account's story sharing flags and a registry of listeners
 * waiting for reels to load. Callers queue a ReelLoadListener under a reel id with fetchReel, and
 * can drop it with cancelRequest or removeAll. prefetchWithParams starts at most one load per reel
 * id at a time. When that load finishes, loaded() clears the in-flight mark and takes the reel's
 * queue, and the queued listeners are notified only on success. fetchReel starts no load itself,
 * so a queued listener hears only about a prefetch of its reel id that completes while it is
 * queued.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// The account's story sharing settings (whether sharing is possible and whether stories also go to the linked network), and the reel loads the story viewer waits on.
public class StoryConfig implements MediaDataStore {
    private static StoryConfig instance;
    private final Set<Object> listeners = new CopyOnWriteArraySet<>();
    public boolean sharingAvailable;
    public boolean sharingToFacebook;
    private final Map<String, List<ReelLoadListener>> reelLoads = new HashMap<>();
    private final Set<String> fetching = new HashSet<>();

    public static synchronized StoryConfig getInstance() {
        if (instance == null) {
            instance = new StoryConfig();
        }
        return instance;
    }

    public static StoryConfig create() {
        return getInstance();
    }

    public boolean isSharingAvailable() {
        return this.sharingAvailable;
    }

    public boolean isSharingToFacebook() {
        // Sharing to the linked network counts only while sharing is available: sharingToFacebook
        // true with sharingAvailable false reads as false.
        return this.sharingAvailable && this.sharingToFacebook;
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    public synchronized Object fetchReel(String reelId, UserSession userSession, ReelLoadListener listener) {
        List<ReelLoadListener> waiting = this.reelLoads.get(reelId);
        if (waiting == null) {
            waiting = new ArrayList<>();
            this.reelLoads.put(reelId, waiting);
        }
        waiting.add(listener);
        // The listener itself is the request handle; passing it back to cancelRequest with the
        // same reel id removes it from that reel's queue.
        return listener;
    }

    public synchronized void cancelRequest(String reelId, Object request) {
        List<ReelLoadListener> waiting = this.reelLoads.get(reelId);
        if (waiting != null) {
            waiting.remove(request);
        }
    }

    public synchronized void removeAll(Collection listeners) {
        for (List<ReelLoadListener> waiting : this.reelLoads.values()) {
            waiting.removeAll(listeners);
        }
    }

    public void prefetch(String reelId, UserSession userSession, String moduleName) {
        prefetchWithParams(reelId, userSession, null, moduleName);
    }

    public synchronized void prefetchWithParams(final String reelId, UserSession userSession, Map params, String moduleName) {
        // Set.add returns false when reelId is already in flight, so a repeat prefetch before the
        // first one finishes returns without issuing a second fetch.
        if (!this.fetching.add(reelId)) {
            return;
        }
        Map<String, ReelModel> reels = new HashMap<>();
        reels.put(reelId, BroadcastCache.getInstance(userSession).loadRing(reelId));
        InsightsStore.fetchItems(userSession, reels, moduleName, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                for (ReelLoadListener listener : loaded(reelId)) {
                    listener.onReelLoaded();
                }
            }

            @Override
            public void onFail(ApiError error) {
                // A failure still clears the in-flight mark and discards the reel's queue, so
                // those listeners are dropped without a callback and a later prefetch can try
                // again.
                loaded(reelId);
            }
        });
    }

    /**
     * The request callbacks call this, so it takes the same lock as fetchReel and cancelRequest.
     * It returns an empty list when nobody was queued, so the success loop can iterate without a
     * null check.
     */
    private synchronized List<ReelLoadListener> loaded(String reelId) {
        this.fetching.remove(reelId);
        List<ReelLoadListener> waiting = this.reelLoads.remove(reelId);
        return waiting != null ? waiting : new ArrayList<ReelLoadListener>();
    }
}
