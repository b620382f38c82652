package app.ui;

// The username step's check of the typed name, posted once typing pauses (and again as done is pressed).
public final class UsernameCheckTask implements Runnable {
    private final BusinessEditUsernameFragment fragment;

    public UsernameCheckTask(BusinessEditUsernameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.usernameEdit != null) {
            BusinessEditUsernameFragment.checkUsernameAvailability(this.fragment);
        }
    }
}
