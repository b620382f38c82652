package app.ui;

/** The realtime inbox's paging: scrolling near the end asks for older threads. */
public final class InboxPagingListener implements PagingListener {
    public final DirectInboxController controller;

    public InboxPagingListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public boolean canLoadMore() {
        return !DirectInboxController.isLoadingNext(this.controller) && DirectInboxController.hasPendingThreads(this.controller);
    }

    @Override
    public void loadMore() {
        DirectInboxController.maybeRefresh(this.controller);
    }
}
