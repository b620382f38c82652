/*
 * The dialog's negative button. It ends the fragment's pending update and turns the private switch
 * back on, as the dismiss listener does on cancel.
 */
package app.ui;

import android.content.DialogInterface;

// Not confirmed: the account stays private and its switch on.
public final class MakePublicCancelListener implements DialogInterface.OnClickListener {
    public final UserOptionsFragment fragment;

    public MakePublicCancelListener(UserOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.isUpdating = false;
        UserOptionsFragment.updatePrivateToggle(this.fragment, true);
    }
}
