package app.ui;

/** The refresh handler's signal that the inbox's threads changed: the list is built again. */
public final class InboxRefreshCallback {
    public final DirectInboxController controller;

    public InboxRefreshCallback(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onThreadsChanged() {
        DirectInboxController.reloadThreads(this.controller);
    }
}
