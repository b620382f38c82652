/*
 * Each run walks the state's current impression items and logs an event for any label missing from
 * its own logged set. The label's index in the adapter is sent as its position.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

// Logs each label of a cluster's label row once, the first time the row's tracker finds it seen.
public final class ClusterImpressionListener implements Runnable {
    private final TopicClusterState state;
    private final TopicLabelAdapter adapter;
    private final Set<Object> logged = new HashSet<>();

    public ClusterImpressionListener(TopicClusterState state, TopicLabelAdapter adapter) {
        this.state = state;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        for (Object label : this.state.impressionItems) {
            // Set.add returns false for a label already logged, so a label seen on many runs is
            // logged once for the life of this listener.
            if (this.logged.add(label)) {
                AnalyticsEventBuilder.create("explore_topic_label_impression", this.state.fragment).string("session_id", this.state.fragment.sessionId)
                        .string("topic_cluster_id", this.state.clusterListener.cluster.id).string("label", (String) label)
                        .int_("position", this.adapter.items.indexOf(label)).log();
            }
        }
    }
}
