package app.ui;

/** A promotion shown at the inbox's top: the list makes room for it. */
public final class HeaderShownListener {
    public final DirectInboxController controller;

    public HeaderShownListener(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onShown() {
        DirectInboxController.refreshListState(this.controller);
    }
}
