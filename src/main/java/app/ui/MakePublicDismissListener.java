package app.ui;

import android.content.DialogInterface;

// The dialog closed: the account stays private and its switch on.
public final class MakePublicDismissListener implements DialogInterface.OnCancelListener {
    public final UserOptionsFragment fragment;

    public MakePublicDismissListener(UserOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.fragment.isUpdating = false;
        UserOptionsFragment.updatePrivateToggle(this.fragment, true);
    }
}
