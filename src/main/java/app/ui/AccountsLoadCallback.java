package app.ui;

// The activity status settings loaded: the settings list is rebuilt so its rows show them.
public final class AccountsLoadCallback implements PresenceCallback {
    public final UserOptionsFragment fragment;

    public AccountsLoadCallback(UserOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        if (this.fragment.isResumed()) {
            this.fragment.buildItems();
        }
    }

    @Override
    public void onError() {
    }
}
