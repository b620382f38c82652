package app.ui;

import java.util.ArrayList;
import java.util.Collections;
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
    private final Map<String, List<ReelLoadedListener>> loadListeners = new HashMap<>();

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
            if (this.fetching.add(reelId)) {
                reels.put(reelId, cache.loadRing(reelId));
            }
        }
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

    public synchronized Object fetchReel(final String reelId, UserSession userSession, ReelLoadedListener listener) {
        List<ReelLoadedListener> waiting = this.loadListeners.get(reelId);
        if (waiting == null) {
            waiting = new ArrayList<>();
            this.loadListeners.put(reelId, waiting);
            Map<String, ReelModel> reels = new LinkedHashMap<>();
            reels.put(reelId, BroadcastCache.getInstance(userSession).loadRing(reelId));
            InsightsStore.fetchItems(userSession, reels, "reel_viewer", new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    for (ReelLoadedListener loaded : loaded(reelId)) {
                        loaded.onReelLoaded();
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    loaded(reelId);
                }
            });
        }
        waiting.add(listener);
        return listener;
    }

    public synchronized void cancelRequest(String reelId, Object request) {
        List<ReelLoadedListener> waiting = this.loadListeners.get(reelId);
        if (waiting != null) {
            waiting.remove(request);
        }
    }

    public void prefetch(String reelId, UserSession userSession, String moduleName) {
        fetchReels(Collections.singleton(reelId), userSession, moduleName);
    }

    public void prefetchWithParams(String reelId, UserSession userSession, Map params, String moduleName) {
        prefetch(reelId, userSession, moduleName);
    }

    public synchronized void removeAll(Set listeners) {
        for (List<ReelLoadedListener> waiting : this.loadListeners.values()) {
            waiting.removeAll(listeners);
        }
    }

    public synchronized void removeListener(Object listener) {
        for (List<ReelLifecycleListener> reelListeners : this.listeners.values()) {
            reelListeners.remove(listener);
        }
    }

    private synchronized List<ReelLoadedListener> loaded(String reelId) {
        List<ReelLoadedListener> waiting = this.loadListeners.remove(reelId);
        return waiting != null ? waiting : new ArrayList<ReelLoadedListener>();
    }

    private synchronized List<ReelLifecycleListener> done(String reelId) {
        this.fetching.remove(reelId);
        List<ReelLifecycleListener> reelListeners = this.listeners.remove(reelId);
        return reelListeners != null ? reelListeners : new ArrayList<ReelLifecycleListener>();
    }
}
