/*
 * Writes a topic cluster's id, title and lowercase type name under the same three keys. One
 * overload chains them onto an analytics event, and the other puts them into a request sink.
 */
package app.ui;

import com.dalnera.explore.model.ExploreTopicCluster;

// Adds the topic cluster a screen was opened from to its analytics events.
public final class TopicEventLogger {
    private TopicEventLogger() {
    }

    public static void addClusterInfo(AnalyticsEvent event, ExploreTopicCluster cluster) {
        // name() is the enum constant's name, and toLowerCase() lowers it with the default locale.
        event.string("topic_cluster_id", cluster.id).string("topic_cluster_title", cluster.title).string("topic_cluster_type", cluster.type.name().toLowerCase());
    }

    public static void addClusterInfo(RequestSink sink, ExploreTopicCluster cluster) {
        sink.put("topic_cluster_id", cluster.id);
        sink.put("topic_cluster_title", cluster.title);
        sink.put("topic_cluster_type", cluster.type.name().toLowerCase());
    }
}
