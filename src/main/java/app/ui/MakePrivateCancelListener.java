/*
 * The dialog's negative button. It ends the fragment's pending update and turns the private switch
 * back off, as the dismiss listener does on cancel.
 */
package app.ui;

import android.content.DialogInterface;

// Not confirmed: the account stays public and its switch off.
public final class MakePrivateCancelListener implements DialogInterface.OnClickListener {
    public final UserOptionsFragment fragment;

    public MakePrivateCancelListener(UserOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.isUpdating = false;
        UserOptionsFragment.updatePrivateToggle(this.fragment, false);
    }
}
