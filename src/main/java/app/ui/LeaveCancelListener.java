/*
 * Negative button of the leave-conversation dialog: it only dismisses the dialog, leaving the
 * thread and its details screen as they are.
 */
package app.ui;

import android.content.DialogInterface;

// Keeps the conversation: the confirmation closes.
public final class LeaveCancelListener implements DialogInterface.OnClickListener {
    public final DirectThreadDetailsFragment fragment;

    public LeaveCancelListener(DirectThreadDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
