package app.ui;

/** A legacy-surface promotion at the inbox's top dismissed. */
public final class LegacyHeaderDismissListener {
    public final DirectInboxController controller;

    public LegacyHeaderDismissListener(DirectInboxController controller) {
        this.controller = controller;
    }

    public void onDismiss() {
        DirectInboxController.refreshListState(this.controller);
    }
}
