package app.ui;

/** A visual message changed: the thread's row shows it. */
public final class VisualMessageListener implements EventListener {
    public final DirectInboxController controller;

    public VisualMessageListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.reloadThreads(this.controller);
    }
}
