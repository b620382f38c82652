package app.ui;

import android.app.Activity;

import com.dalnera.explore.model.ExploreTopicCluster;

import java.util.Set;

// Events of one topic cluster's page: its labels tapped and shown, with the ids already seen on the screen.
public final class ClusterEventListener {
    public final Activity activity;
    public final ExploreTopicalFeedFragment fragment;
    public final ExploreTopicCluster cluster;
    public final Set viewedIds;

    public ClusterEventListener(Activity activity, ExploreTopicalFeedFragment fragment, Object host, ExploreTopicCluster cluster, Set viewedIds) {
        this.activity = activity;
        this.fragment = fragment;
        this.cluster = cluster;
        this.viewedIds = viewedIds;
    }

    public void onLabelClicked(String label, int position) {
        AnalyticsEventBuilder.create("explore_topic_label_tap", this.fragment).string("session_id", this.fragment.sessionId)
                .string("topic_cluster_id", this.cluster.id).string("label", label).int_("position", position).log();
    }
}
