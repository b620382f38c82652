/*
 * A dialog button listener whose click, from any button, only dismisses the dialog that fired it.
 */
package app.ui;

import android.content.DialogInterface;

// Closes the time spent info dialog.
public final class InfoDialogCancelListener implements DialogInterface.OnClickListener {
    public final TimeSpentDashboardFragment owner;

    public InfoDialogCancelListener(TimeSpentDashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
