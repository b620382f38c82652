package app.ui;

import app.PrefetchRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

// The account's story sharing settings, and the story viewer's loads of a reel's items for a waiting page.
public class StoryConfig {
    // Told when the reel a page waits for has loaded.
    public interface ReelListener {
        void onReelLoaded();
    }

    private final Map<Object, ReelListener> pendingRequests = new HashMap<>();
    private static StoryConfig instance;
    private final Set<Object> listeners = new CopyOnWriteArraySet<>();
    public boolean sharingAvailable;
    public boolean sharingToFacebook;

    public static synchronized StoryConfig getInstance() {
        if (instance == null) {
            instance = new StoryConfig();
        }
        return instance;
    }

    public boolean isSharingAvailable() {
        return this.sharingAvailable;
    }

    public boolean isSharingToFacebook() {
        return this.sharingAvailable && this.sharingToFacebook;
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    public Object fetchReel(String reelId, UserSession userSession, ReelListener listener) {
        final Object request = new Object();
        synchronized (this.pendingRequests) {
            this.pendingRequests.put(request, listener);
        }
        ReelModel reel = BroadcastCache.getInstance(userSession).loadRing(reelId);
        InsightsStore.fetchItems(userSession, Collections.singletonMap(reelId, reel), null, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                ReelListener waiting;
                synchronized (StoryConfig.this.pendingRequests) {
                    waiting = StoryConfig.this.pendingRequests.remove(request);
                }
                if (waiting != null) {
                    waiting.onReelLoaded();
                }
            }

            @Override
            public void onFail(ApiError error) {
                synchronized (StoryConfig.this.pendingRequests) {
                    StoryConfig.this.pendingRequests.remove(request);
                }
            }
        });
        return request;
    }

    public void cancelRequest(String reelId, Object request) {
        synchronized (this.pendingRequests) {
            this.pendingRequests.remove(request);
        }
    }

    public void removeAll(Set listeners) {
        synchronized (this.pendingRequests) {
            Iterator<ReelListener> it = this.pendingRequests.values().iterator();
            while (it.hasNext()) {
                if (listeners.contains(it.next())) {
                    it.remove();
                }
            }
        }
    }

    public void prefetch(String reelId, UserSession userSession, String moduleName) {
        prefetchWithParams(reelId, userSession, null, moduleName);
    }

    public void prefetchWithParams(String reelId, UserSession userSession, Map params, String moduleName) {
        InsightsStore.getInstance(userSession).prefetch(Collections.singletonList(new PrefetchRequest(reelId, 0, -1, -1)), null, moduleName);
    }
}
