package app.ui;

/** Keeps the "sent for approval" notice's task until the notice is done with. */
public final class PromoteApprovalCallback {
    public final PromoteApprovalTask task;

    public PromoteApprovalCallback(PromoteApprovalTask task) {
        this.task = task;
    }
}
