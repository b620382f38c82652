package app.ui;

// Told when the user chose to report someone from a direct thread's sheet: the report is filed for that thread.
public class ReportListener implements ReportedBusinessCallback {
    public final DirectThreadFragment fragment;

    public ReportListener(DirectThreadFragment fragment) {
        this.fragment = fragment;
    }

    public void onReport(User user) {
        ReportHelper.report(this.fragment, this.fragment.getContext(), this.fragment.threadId, user.getId());
        ComposerLogger.logReport(this.fragment.threadId, user.getId());
    }

    @Override
    public void onReportedBusinessDismissed() {
    }

    // Told when the user reported a place's related business.
    public void onBusinessReported() {
    }
}
