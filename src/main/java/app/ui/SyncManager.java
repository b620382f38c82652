/*
 * Gives each user id one shared manager from a static map, creating it on first request. get is
 * synchronized, so concurrent callers receive the same instance. It also maps a reel to its type
 * and key.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Per session, the reels whose segments are kept in step in the story toolbar.
public final class SyncManager {
    private static final Map<String, SyncManager> INSTANCES = new HashMap<>();
    private final List segments = new ArrayList();

    public static synchronized SyncManager get(UserSession session) {
        // Keyed by user id, so two sessions of the same user share one manager.
        SyncManager manager = INSTANCES.get(session.getUserId());
        if (manager == null) {
            manager = new SyncManager();
            INSTANCES.put(session.getUserId(), manager);
        }
        return manager;
    }

    public static SyncManager getInstance(UserSession session) {
        return get(session);
    }

    public static ReelType getReelType(ReelModel reel) {
        // Any reel not flagged replay counts as a story.
        return reel.replay ? ReelType.REPLAY : ReelType.STORY;
    }

    public static String keyOf(ReelModel reel) {
        // A null reel gives a null key instead of throwing.
        return reel == null ? null : reel.getId();
    }

    public List getSegments() {
        // Returns the list itself, so a caller's changes alter this manager's list.
        return this.segments;
    }
}
