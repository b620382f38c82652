/*
 * Refreshes its inbox controller's list state whenever any event arrives, without reading the
 * event, so every delivery triggers one refresh.
 */
package app.ui;

/** A read thread loses its unseen mark. */
public final class ThreadReadListener implements EventListener {
    public final DirectInboxController controller;

    public ThreadReadListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.refreshListState(this.controller);
    }
}
