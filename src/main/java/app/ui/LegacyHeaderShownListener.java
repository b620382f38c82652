package app.ui;

/** A legacy-surface promotion shown at the inbox's top. */
public final class LegacyHeaderShownListener {
    public final DirectInboxController controller;

    public LegacyHeaderShownListener(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onShown() {
        DirectInboxController.refreshListState(this.controller);
    }
}
