package app.ui;

/** A finished realtime load: the spinner stops and the list shows the store. */
public final class InboxLoadMoreCallback implements LoadMoreCallback {
    public final DirectInboxController controller;

    public InboxLoadMoreCallback(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadFinished(InboxLoadTask task, boolean success) {
        this.controller.threadListView.setLoading(false);
        this.controller.suppressRefresh = false;
        DirectInboxController.refreshListState(this.controller);
    }
}
