package app.ui;

/** A sent message moves its thread up: the list is built again. */
public final class DirectSendListener implements EventListener {
    public final DirectInboxController controller;

    public DirectSendListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.refreshListState(this.controller);
    }
}
