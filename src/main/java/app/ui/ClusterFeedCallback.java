package app.ui;

// Receives the topic clusters of the explore screen: fills the header and pages and selects the first cluster, or shows the failure.
public final class ClusterFeedCallback extends RequestCallback<Object> implements FeedCallback {
    private final ExploreTopicalFragment fragment;

    public ClusterFeedCallback(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        ExploreTopicalFragment.showState(this.fragment, ViewState.LOADING);
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof PrefetchedResponse) {
            onLoaded((PrefetchedResponse) result);
        }
    }

    @Override
    public void onLoaded(ApiResponse response) {
        PrefetchedResponse clusters = (PrefetchedResponse) response;
        this.fragment.clusterAdapter.setClusters(clusters.getClusters());
        this.fragment.pagerAdapter.notifyDataSetChanged();
        this.fragment.headerController.headerAdapter.notifyDataSetChanged();
        // The shown screen sets up the action bar again: its cluster header goes there once clusters exist.
        if (this.fragment.isResumed() && !this.fragment.isHidden() && this.fragment.getActivity() instanceof ActionBarHost) {
            ActionBarHelper.from(this.fragment.getActivity()).setConfigurator(this.fragment);
        }
        ExploreTopicalFragment.showState(this.fragment, ViewState.SUCCESS);
        if (this.fragment.clusterAdapter.getCount() > 0) {
            int position = this.fragment.selectedCluster == null ? 0 : Math.max(0, this.fragment.clusterAdapter.indexOf(this.fragment.selectedCluster));
            ExploreTopicalFragment.selectCluster(this.fragment, position, ClusterAction.LOAD);
        }
    }

    @Override
    public void onFail(ApiError error) {
        ExploreTopicalFragment.showState(this.fragment, ViewState.FAILED);
    }
}
