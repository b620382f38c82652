/*
 * On each scroll of the cluster header's list, passes the cluster at every visible position to the
 * logger, which logs a cluster only once per session. Nothing is tracked while TrackingGate blocks
 * tracking or when the layout manager is not a LinearLayoutManager.
 */
package app.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// Scrolling the explore cluster header: each cluster that comes into view is tracked once.
public final class TopicHeaderScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerView recyclerView;
    private final TopicClusterAdapter adapter;
    private final TopicalExploreLogger logger;

    public TopicHeaderScrollListener(RecyclerView recyclerView, TopicClusterAdapter adapter, TopicalExploreLogger logger) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.logger = logger;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (TrackingGate.instance.isBlocked() || !(this.recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        // With nothing laid out, both calls return -1, so the clamped loop from 0 to -1 runs no
        // times.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int position = Math.max(first, 0); position <= last; position++) {
            // The field's list and adapter are used, not the recyclerView argument of the
            // callback.
            this.logger.track(this.adapter.mSource.getCluster(position));
        }
    }
}
