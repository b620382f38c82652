package app.ui;

// Reporting the place's related business shows the reported row; dismissing that row hides it from the place screen's list.
public final class ReportCallback extends ReportListener {
    public final LocationFeedFragment locationFragment;

    public ReportCallback(LocationFeedFragment fragment) {
        super(null);
        this.locationFragment = fragment;
    }

    // The reported business leaves the place screen's list, and the reported row takes its place.
    @Override
    public void onBusinessReported() {
        this.locationFragment.resetFeed();
    }

    @Override
    public void onReportedBusinessDismissed() {
        this.locationFragment.adapter.showReportedBusinesses = false;
        LocationFeedAdapter.rebuildItems(this.locationFragment.adapter);
    }
}
