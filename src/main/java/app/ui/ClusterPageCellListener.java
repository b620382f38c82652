package app.ui;

import android.os.Bundle;

import com.dalnera.modal.ModalActivity;
import com.dalnera.model.explore.ExploreChainingItem;

// A tap on a cluster page's grid cell is logged as a click of the explore feed and opens the posts chained from it.
public final class ClusterPageCellListener implements GridCellListener {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageCellListener(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClickAny(Object item, int row, int column) {
        FeedItem feedItem = (FeedItem) item;
        FeedLoadLogger.logClick(this.fragment, this.fragment.userSession, "explore_home_click", feedItem, true, row, column,
                ExploreTopicalFeedFragment.buildAnalyticsContext(this.fragment));
        if (feedItem.media == null) {
            return;
        }
        // The chained feed starts with the tapped post, read from the media cache.
        MediaCache.instance.put(feedItem.media);
        Bundle arguments = new Bundle();
        arguments.putParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_CHAINING_ITEM", new ExploreChainingItem(feedItem.media.id));
        arguments.putParcelable("ExploreChainingFeedFragment.ARGUMENT_EXPLORE_TOPIC_CLUSTER", this.fragment.topicCluster);
        arguments.putString("ExploreChainingFeedFragment.ARGUMENT_ENTRY_POINT", this.fragment.getModuleName());
        arguments.putString("ExploreChainingFeedFragment.ARGUMENT_SESSION_ID", this.fragment.sessionId);
        new ModalLauncher(ModalActivity.class, ExploreChainingFeedFragment.class.getName(), arguments, this.fragment.getActivity(), this.fragment.userSession.getUserId())
                .launch(this.fragment.getActivity());
    }
}
