package app.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Loads one reel's items when it is opened from a tray before they were fetched, and times each reel's load.
public final class ItemUpdater {
    private static final Map<String, Long> LOAD_STARTS = new HashMap<>();
    private static final Map<String, String> LOAD_REASONS = new HashMap<>();

    public static void requestReel(ReelModel reel, int position, DirectConstants source) {
        // The request goes out under the session whose store holds the reel.
        UserSession owner = null;
        for (UserSession session : SessionFactory.getSessions()) {
            if (BroadcastCache.getInstance(session).getReel(reel.getId()) == reel) {
                owner = session;
            }
        }
        InsightsStore.fetchItems(owner, Collections.singletonMap(reel.getId(), reel), source == null ? null : source.getName(), null);
    }

    public static int getInstanceKey(ReelModel reel) {
        return reel != null && reel.getId() != null ? reel.getId().hashCode() : 0;
    }

    public static synchronized void markReelLoadStart(ReelModel reel, String reason) {
        LOAD_STARTS.put(reel.getId(), System.currentTimeMillis());
        LOAD_REASONS.put(reel.getId(), reason);
    }

    public static synchronized long markReelLoaded(ReelModel reel) {
        Long start = LOAD_STARTS.remove(reel.getId());
        LOAD_REASONS.remove(reel.getId());
        return start != null ? System.currentTimeMillis() - start : -1L;
    }

    public static synchronized void update(String reelId, String reason) {
        if (LOAD_STARTS.containsKey(reelId)) {
            LOAD_REASONS.put(reelId, reason);
        }
    }

    // The ring opens next at the given item, as the viewer left it on that surface.
    public static void update(ReelRingState ringState, int index, FeedSettings source) {
        ringState.firstIndex = index;
    }
}
