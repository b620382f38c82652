package app.ui;

// A comment's report has been answered: its list shows again as it now stands.
public final class ReportFinishedRunnable implements Runnable {
    public final ReportCommentCallback callback;

    public ReportFinishedRunnable(ReportCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.view.commentAdapter != null) {
            this.callback.view.commentAdapter.rebuildItems();
        }
    }
}
