package app.ui;

/** Lets the inbox's loader page only while the list isn't filtered past its age limit. */
public final class InboxScrollCallback {
    public final DirectInboxController controller;

    public InboxScrollCallback(DirectInboxController controller) {
        this.controller = controller;
    }

    public boolean canLoadMore() {
        return !DirectInboxController.isInboxExpired(this.controller);
    }
}
