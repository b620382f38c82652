package app.ui;

/** A direct event from the realtime channel refreshes the inbox. */
public final class DmEventCallback {
    public final DirectInboxController controller;

    public DmEventCallback(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onDmEvent(DmEvent event) {
        DirectInboxController.refreshInbox(this.controller, false);
    }

    public void onRetry() {
        DirectInboxController.refreshInbox(this.controller, false);
    }
}
