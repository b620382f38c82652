/*
 * Tracks one privacy change request. On start, a saving dialog tagged "ProgressDialog" is shown if
 * the fragment is attached; on finish, the dialog is found by that tag and dismissed, and the
 * fragment's isUpdating flag is cleared. Success sets the toggle from the user's stored status,
 * and failure flips that status back and shows an error toast.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// The privacy change on the backend: a saving dialog while it runs; the switch shows the saved state, or the old one after a failure.
public final class PrivacyUpdateCallback extends RequestCallback {
    public final UserOptionsFragment fragment;
    public final User user;

    public PrivacyUpdateCallback(UserOptionsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onStart() {
        if (this.fragment.isAdded()) {
            new SavingPrivacyDialogFragment().show(this.fragment.getFragmentManager(), "ProgressDialog");
        }
    }

    @Override
    public void onSuccess(Object result) {
        UserOptionsFragment.updatePrivateToggle(this.fragment, this.user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate);
    }

    @Override
    public void onFail(ApiError error) {
        // Inverts the stored status. For example, a user held as private becomes public and the
        // toggle turns off, while a public user becomes private and the toggle turns on.
        boolean wasPrivate = this.user.privacyStatus != PrivacyStatus.PrivacyStatusPrivate;
        this.user.privacyStatus = wasPrivate ? PrivacyStatus.PrivacyStatusPrivate : PrivacyStatus.PrivacyStatusPublic;
        this.user.isPrivate = this.user.privateAccount = wasPrivate;
        UserOptionsFragment.updatePrivateToggle(this.fragment, wasPrivate);
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), R.string.request_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        this.fragment.isUpdating = false;
        // When the fragment manager is gone, no dialog is looked up or dismissed.
        BaseScreen dialog = (BaseScreen) (this.fragment.getFragmentManager() != null ? this.fragment.getFragmentManager().findFragmentByTag("ProgressDialog") : null);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
