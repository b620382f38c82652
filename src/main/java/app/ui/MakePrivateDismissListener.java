package app.ui;

import android.content.DialogInterface;

// The dialog closed: the account stays public and its switch off.
public final class MakePrivateDismissListener implements DialogInterface.OnCancelListener {
    public final UserOptionsFragment fragment;

    public MakePrivateDismissListener(UserOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.fragment.isUpdating = false;
        UserOptionsFragment.updatePrivateToggle(this.fragment, false);
    }
}
