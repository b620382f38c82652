package app.ui;

/** The inbox's threads changed as a whole: the list and its empty state are built again. */
public final class ThreadListRefreshListener implements EventListener {
    public final DirectInboxController controller;

    public ThreadListRefreshListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.reloadThreads(this.controller);
    }
}
