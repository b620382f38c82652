/*
 * Both tray taps and direct reel views end in onReelViewed. It opens the reel through the
 * controller registry with the explore source. The attach, delete and send callbacks do nothing.
 */
package app.ui;

// The cluster page's listener for rings opened from its stories tray: a tapped story or the top live item opens in the story viewer.
public final class ClusterPageReelListener implements ReelListener, ReelActionListener {
    public final ExploreTopicalFeedFragment fragment;

    public ClusterPageReelListener(ExploreTopicalFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReelViewed(ReelModel reel) {
        // With no activity the viewer cannot be opened, so the request is dropped.
        if (this.fragment.getActivity() == null) {
            return;
        }
        ApiClient.instance.getControllerRegistry(this.fragment.getActivity(), this.fragment.userSession).openReel(reel, -1, null, null, null, false, DirectConstants.EXPLORE);
    }

    @Override
    public void onTrayItemClicked(String reelId, int position, java.util.List reelIds, BaseViewHolder holder, String source) {
        Object item = this.fragment.adapter.exploreReels.getItem(position);
        // A top live item opens its first reel. An empty top live item, or an item of any other
        // type, opens nothing.
        if (item instanceof TopLiveModel && !((TopLiveModel) item).reels.isEmpty()) {
            onReelViewed(((TopLiveModel) item).reels.get(0));
        } else if (item instanceof ReelModel) {
            onReelViewed((ReelModel) item);
        }
    }

    @Override
    public void onItemAttached(Object item, int position) {
    }

    @Override
    public void onItemDeleted(ReelItem item) {
    }

    @Override
    public void onSendToDirect(ReelItem item) {
    }
}
