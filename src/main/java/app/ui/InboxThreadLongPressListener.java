package app.ui;

/** The inbox list's paging state, read by its footer; a row's menu comes through InboxThreadRowDelegate instead. */
public final class InboxThreadLongPressListener implements ThreadLongPressListener {
    public final DirectInboxController controller;

    public InboxThreadLongPressListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onThreadLongPressed(DirectItem thread) {
        return false;
    }

    @Override
    public boolean hasMoreItems() {
        return DirectInboxController.hasPendingThreads(this.controller);
    }

    @Override
    public boolean isLoading() {
        return DirectInboxController.isLoadingNext(this.controller);
    }

    @Override
    public void loadNextPage() {
        DirectInboxController.maybeRefresh(this.controller);
    }
}
