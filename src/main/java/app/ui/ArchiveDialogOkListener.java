/*
 * Closes the archive opt-out notice when its OK button is pressed.
 */
package app.ui;

import android.content.DialogInterface;

// OK on the archive opt-out notice closes it.
public final class ArchiveDialogOkListener implements DialogInterface.OnClickListener {
    public final ArchiveOptOutDialog dialog;

    public ArchiveDialogOkListener(ArchiveOptOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Dismisses the dialog that the ArchiveOptOutDialog holds, not the dialogInterface passed
        // in.
        this.dialog.dialog.dismiss();
    }
}
