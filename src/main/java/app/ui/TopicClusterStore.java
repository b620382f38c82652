package app.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// What the topical explore screen keeps across its cluster pages: the items, cursors and trays loaded per cluster and the ids seen.
public final class TopicClusterStore {
    public final State state = new State();

    public static final class State {
        public final Set viewedIds = new HashSet();
        public final FeedCache feedCache = new FeedCache();
    }

    public static final class FeedCache {
        public final Map itemsByCluster = new HashMap();
        public final Map nextMaxIdByCluster = new HashMap();
        public final Map moreAvailableByCluster = new HashMap();
        public final Map trayByCluster = new HashMap();
    }

    // A cluster is loaded in full once a page said no more are available.
    public boolean hasLoadedAll(String clusterId) {
        Boolean more = (Boolean) this.state.feedCache.moreAvailableByCluster.get(clusterId);
        return more != null && !more;
    }

    public void store(String clusterId, List items, String nextMaxId, boolean moreAvailable) {
        this.state.feedCache.itemsByCluster.put(clusterId, items);
        this.state.feedCache.nextMaxIdByCluster.put(clusterId, nextMaxId);
        this.state.feedCache.moreAvailableByCluster.put(clusterId, moreAvailable);
    }
}
