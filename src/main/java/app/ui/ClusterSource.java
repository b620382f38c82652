package app.ui;

import com.dalnera.explore.model.ExploreTopicCluster;

import java.util.ArrayList;
import java.util.List;

// The topic clusters of the explore screen in header order: active clusters first, muted ones after them.
public final class ClusterSource {
    public final ExploreTopicalFragment fragment;
    private final List<ExploreTopicCluster> clusters = new ArrayList<>();

    public ClusterSource(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    public void setClusters(List<ExploreTopicCluster> newClusters) {
        this.clusters.clear();
        for (ExploreTopicCluster cluster : newClusters) {
            if (!cluster.muted) {
                this.clusters.add(cluster);
            }
        }
        for (ExploreTopicCluster cluster : newClusters) {
            if (cluster.muted) {
                this.clusters.add(cluster);
            }
        }
    }

    public ExploreTopicCluster getCluster(int position) {
        return position >= 0 && position < this.clusters.size() ? this.clusters.get(position) : null;
    }

    public int getCount() {
        return this.clusters.size();
    }

    public int indexOf(ExploreTopicCluster cluster) {
        return this.clusters.indexOf(cluster);
    }

    public int getActiveCount() {
        int count = 0;
        for (ExploreTopicCluster cluster : this.clusters) {
            if (!cluster.muted) {
                count++;
            }
        }
        return count;
    }

    // Mutes or unmutes the cluster and moves it to its place: a muted cluster goes to the end, an unmuted one after the last active one.
    public int setMuted(ExploreTopicCluster cluster, boolean muted) {
        this.clusters.remove(cluster);
        cluster.muted = muted;
        int position = muted ? this.clusters.size() : getActiveCount();
        this.clusters.add(position, cluster);
        return position;
    }
}
