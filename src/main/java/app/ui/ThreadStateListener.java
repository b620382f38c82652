package app.ui;

/** A thread's changed state shows on its row. */
public final class ThreadStateListener implements EventListener {
    public final DirectInboxController controller;

    public ThreadStateListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.refreshListState(this.controller);
    }
}
