package app.ui;

// The edit screen's confirmation email went out: its confirm prompt goes and the server's answer shows.
public final class ConfirmEmailRunnable implements Runnable {
    public final ConfirmEmailCallback callback;
    public final ConfirmationInfo confirmationInfo;

    public ConfirmEmailRunnable(ConfirmEmailCallback callback, ConfirmationInfo confirmationInfo) {
        this.callback = callback;
        this.confirmationInfo = confirmationInfo;
    }

    @Override
    public void run() {
        EditProfileFragment fragment = this.callback.owner.fragment;
        if (fragment.getContext() == null) {
            return;
        }
        fragment.profileInfo.emailUnconfirmed = false;
        EditProfileFragment.bindEmail(fragment);
        DialogHelper.show(fragment.getContext(), this.confirmationInfo.title, this.confirmationInfo.message);
    }
}
