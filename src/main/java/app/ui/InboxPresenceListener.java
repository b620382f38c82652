package app.ui;

/** A finished inbox load: the list shows the store's threads, or its error state. */
public final class InboxPresenceListener {
    public final DirectInboxController controller;

    public InboxPresenceListener(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onInboxLoaded(boolean success) {
        this.controller.hasPendingLoad = false;
        this.controller.suppressRefresh = false;
        DirectInboxController.refreshListState(this.controller);
        if (this.controller.fragment instanceof InboxRefreshListener) {
            ((InboxRefreshListener) this.controller.fragment).onInboxRefreshed();
        }
    }
}
