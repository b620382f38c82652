package app.ui;

// The account's edits are saved: the account is read again from the backend.
public final class ProfileRefreshRunnable implements Runnable {
    private final SaveRequestCallback callback;

    public ProfileRefreshRunnable(SaveRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SessionRefreshScheduler.refresh(this.callback.fragment.profile.id);
    }
}
