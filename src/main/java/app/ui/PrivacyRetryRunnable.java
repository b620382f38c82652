package app.ui;

import info.greensoft.igplus.R;

// The page import's privacy change was refused: the account is as it was, and the switch and notice say so.
public final class PrivacyRetryRunnable implements Runnable {
    private final PrivacySwitchCallback callback;
    private final User user;

    public PrivacyRetryRunnable(PrivacySwitchCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void run() {
        PageImportFragment fragment = this.callback.fragment;
        // The account holds the change asked for; it goes back.
        boolean wasPublic = this.user.isPrivate();
        this.user.privacyStatus = wasPublic ? PrivacyStatus.PrivacyStatusPublic : PrivacyStatus.PrivacyStatusPrivate;
        this.user.privateAccount = !wasPublic;
        this.user.isPrivate = !wasPublic;
        if (fragment.getView() != null) {
            fragment.inProgress = true;
            fragment.publicSwitch.setChecked(wasPublic);
            fragment.inProgress = false;
            fragment.publicNotice.setTextColor(ColorResolver.getColor(fragment.getContext(), R.color.error_state));
            PageImportFragment.setLoading(fragment, false);
        }
    }
}
