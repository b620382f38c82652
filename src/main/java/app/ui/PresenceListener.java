package app.ui;

// The activity status settings loaded while the business settings show: their rows are built again.
public final class PresenceListener implements PresenceCallback {
    public final BusinessSettingsFragment fragment;

    public PresenceListener(BusinessSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (this.fragment.isResumed()) {
            java.util.List items = new java.util.ArrayList();
            this.fragment.optionsProvider.addAllItems(items);
            this.fragment.setItems(items);
        }
    }

    @Override
    public void onError() {
    }
}
