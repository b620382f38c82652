package app.ui;

import com.dalnera.explore.model.ExploreTopicCluster;

import java.util.HashSet;
import java.util.Set;

// The analytics of one topical explore session: its id, the order of topic switches and the clusters seen.
public final class TopicalExploreLogger {
    public final AnalyticsModule module;
    public final String sessionId;
    public int navOrder;
    private final Set<String> trackedClusterIds = new HashSet<>();

    public TopicalExploreLogger(AnalyticsModule module, String sessionId) {
        this.module = module;
        this.sessionId = sessionId;
    }

    // Logs the first sight of a cluster in this session.
    public void track(ExploreTopicCluster cluster) {
        if (cluster == null || !this.trackedClusterIds.add(cluster.id)) {
            return;
        }
        AnalyticsEventBuilder.create("explore_topic_impression", this.module).string("session_id", this.sessionId).string("topic_cluster_id", cluster.id).string("topic_cluster_title", cluster.title).string("topic_cluster_type", cluster.type.getTypeName()).string("topic_cluster_debug_info", cluster.debugInfo).log();
    }
}
