/*
 * Keeps one shared fetcher that requests items for reels not yet in flight and, on success, tells
 * each reel's registered listeners to refresh the viewer. A reel is in flight from fetchReels
 * until its request ends; listeners can join only in that time, and on failure they are dropped
 * uncalled.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Fetches the items of reels the viewer will show next, once per reel at a time, and tells each reel's listeners when they came.
public final class ReelFetcher {
    private static ReelFetcher instance;
    private final Map<String, List<ReelLifecycleListener>> listeners = new HashMap<>();
    private final Set<String> fetching = new java.util.HashSet<>();

    public static synchronized ReelFetcher getInstance() {
        if (instance == null) {
            instance = new ReelFetcher();
        }
        return instance;
    }

    public synchronized void fetchReels(Set reelIds, UserSession userSession, String moduleName) {
        BroadcastCache cache = BroadcastCache.getInstance(userSession);
        final Map<String, ReelModel> reels = new LinkedHashMap<>();
        for (Object id : reelIds) {
            String reelId = (String) id;
            // Set.add returns false for a reel already in flight, so calling with {a, b} and then
            // {b, c} requests only c the second time.
            if (this.fetching.add(reelId)) {
                reels.put(reelId, cache.loadRing(reelId));
            }
        }
        // When every reel is already in flight, no request is sent.
        if (reels.isEmpty()) {
            return;
        }
        InsightsStore.fetchItems(userSession, reels, moduleName, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                for (String reelId : reels.keySet()) {
                    for (ReelLifecycleListener listener : done(reelId)) {
                        listener.onViewerRefreshRequested();
                    }
                }
            }

            @Override
            public void onFail(ApiError error) {
                for (String reelId : reels.keySet()) {
                    done(reelId);
                }
            }
        });
    }

    public synchronized void addListener(String reelId, UserSession userSession, ReelLifecycleListener listener) {
        // A listener for a reel that is not in flight is ignored, and the same listener added
        // twice is kept once.
        if (!this.fetching.contains(reelId)) {
            return;
        }
        List<ReelLifecycleListener> reelListeners = this.listeners.get(reelId);
        if (reelListeners == null) {
            reelListeners = new ArrayList<>();
            this.listeners.put(reelId, reelListeners);
        }
        if (!reelListeners.contains(listener)) {
            reelListeners.add(listener);
        }
    }

    /**
     * Ends a reel's fetch and hands back its listeners, or an empty list, so callers can loop
     * without null checks.
     */
    private synchronized List<ReelLifecycleListener> done(String reelId) {
        this.fetching.remove(reelId);
        List<ReelLifecycleListener> reelListeners = this.listeners.remove(reelId);
        return reelListeners != null ? reelListeners : new ArrayList<ReelLifecycleListener>();
    }
}
