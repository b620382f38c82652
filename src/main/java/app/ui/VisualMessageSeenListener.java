package app.ui;

/** A watched visual message ends its thread's unseen ring. */
public final class VisualMessageSeenListener implements EventListener {
    public final DirectInboxController controller;

    public VisualMessageSeenListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.reloadThreads(this.controller);
    }
}
