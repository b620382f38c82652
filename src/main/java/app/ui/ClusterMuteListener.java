package app.ui;

import android.content.DialogInterface;

import com.dalnera.explore.model.ExploreTopicCluster;

// The mute or unmute choice of a topic cluster's dialog: moves the cluster and updates the explore screen.
public final class ClusterMuteListener implements DialogInterface.OnClickListener {
    private final ExploreTopicalFragment fragment;
    private final ExploreTopicCluster cluster;

    public ClusterMuteListener(ExploreTopicalFragment fragment, ExploreTopicCluster cluster) {
        this.fragment = fragment;
        this.cluster = cluster;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int from = this.fragment.clusterAdapter.indexOf(this.cluster);
        int to = this.fragment.clusterAdapter.setMuted(this.cluster, !this.cluster.muted);
        this.fragment.muteCluster(this.cluster, from, to, this.cluster.muted);
    }
}
