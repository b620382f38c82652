package app.ui;

// A tap on the place's related business opens the business's profile; a long press offers to report it.
public final class RelatedBusinessCallback implements RelatedBusinessListener {
    public final LocationFeedFragment fragment;

    public RelatedBusinessCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRelatedBusinessClicked(User user) {
        PermissionChecker.openProfile(this.fragment.getContext(), this.fragment.userSession, user, this.fragment.getModuleName(), null);
    }

    // A long press offers to report the business.
    @Override
    public void onRelatedBusinessLongPressed(User user) {
        ReportBusinessDialog.showReportDialog(this.fragment, new ReportCallback(this.fragment));
    }
}
