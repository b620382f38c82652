package app.ui;

// A saved or failed activity status change: the screen's switches are built again from the kept settings.
public final class PresenceUpdateCallback implements PresenceCallback {
    public final ActivityStatusFragment fragment;

    public PresenceUpdateCallback(ActivityStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (this.fragment.isAdded()) {
            this.fragment.setItems(ActivityStatusFragment.buildItems(this.fragment));
        }
    }

    @Override
    public void onError() {
        onComplete();
    }
}
