package app.ui;

/** Ranked recipients are shown as the inbox's suggestions. */
public final class RecipientRankingListener implements SearchListener {
    public final DirectInboxController controller;

    public RecipientRankingListener(DirectInboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onQueryChanged(String query) {
        InboxAdapterBase adapter = DirectInboxController.getOrCreateAdapter(this.controller);
        if (adapter instanceof InboxView && this.controller.recipientSearchFragment != null) {
            java.util.List<com.dalnera.model.direct.DirectShareTarget> targets = new java.util.ArrayList<>();
            ((InboxView) adapter).setSuggestions(targets);
        }
    }
}
