package app.ui;

/** A thread fetched again shows its new messages on its row. */
public final class ThreadRefreshListener implements EventListener {
    public final DirectInboxController controller;

    public ThreadRefreshListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.refreshListState(this.controller);
    }
}
