package app.ui;

// An ad report that was confirmed: the post goes from the feed for the reason reported.
public final class ReportConfirmedCallback {
    public final PostFeedbackHandler handler;

    public ReportConfirmedCallback(PostFeedbackHandler handler) {
        this.handler = handler;
    }

    public void onReportConfirmed(FeedRefreshReason reason) {
        this.handler.onActionSelected(reason);
    }
}
