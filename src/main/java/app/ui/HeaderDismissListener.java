package app.ui;

/** A promotion at the inbox's top dismissed: the list closes the gap. */
public final class HeaderDismissListener {
    public final DirectInboxController controller;

    public HeaderDismissListener(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onDismiss() {
        DirectInboxController.refreshListState(this.controller);
    }
}
