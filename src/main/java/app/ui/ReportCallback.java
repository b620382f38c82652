package app.ui;

// Dismissing the place's reported business row hides it from the place screen's list.
public final class ReportCallback extends ReportListener {
    public final LocationFeedFragment locationFragment;

    public ReportCallback(LocationFeedFragment fragment) {
        super(null);
        this.locationFragment = fragment;
    }

    @Override
    public void onReportedBusinessDismissed() {
        this.locationFragment.adapter.showReportedBusinesses = false;
        LocationFeedAdapter.rebuildItems(this.locationFragment.adapter);
    }
}
