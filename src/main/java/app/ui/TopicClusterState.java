package app.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

// The impressions of a cluster page's header labels: the tracker over the label row, flushed as the list scrolls.
public final class TopicClusterState implements AbsListView.OnScrollListener {
    public final ExploreTopicalFeedFragment fragment;
    public final ClusterEventListener clusterListener;
    public final List impressionItems = new ArrayList();
    public ImpressionListenerGroup tracker;
    // The label row's own horizontal scroll brings more labels into view.
    public final RecyclerView.OnScrollListener labelScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (TopicClusterState.this.tracker != null) {
                TopicClusterState.this.tracker.flush();
            }
        }
    };

    public TopicClusterState(ExploreTopicalFeedFragment fragment, ClusterEventListener clusterListener) {
        this.fragment = fragment;
        this.clusterListener = clusterListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
