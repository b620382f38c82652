package app.ui;

// When the carrier's data offer changes, the explore clusters are loaded again for it.
public final class ExploreCarrierInfoListener implements CarrierInfoListener {
    public final ExploreTopicalFragment fragment;

    public ExploreCarrierInfoListener(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCarrierInfoChanged() {
        ExploreTopicalFragment.loadClusters(this.fragment);
    }
}
