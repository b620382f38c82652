/*
 * Reacts to every event it receives, whatever its type, by rebuilding the inbox list through
 * DirectInboxController.refreshListState.
 */
package app.ui;

/** A deleted thread leaves the list. */
public final class ThreadDeleteListener implements EventListener {
    public final DirectInboxController controller;

    public ThreadDeleteListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        DirectInboxController.refreshListState(this.controller);
    }
}
