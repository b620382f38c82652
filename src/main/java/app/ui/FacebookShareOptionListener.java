/*
 * Passes the platform's which argument to the dialog it was built for: the item index for a list
 * option, or a negative button constant for a dialog button.
 */
package app.ui;

import android.content.DialogInterface;

// A tapped option of the linked-network sharing dialog.
public final class FacebookShareOptionListener implements DialogInterface.OnClickListener {
    public final FacebookShareDialog dialog;

    public FacebookShareOptionListener(FacebookShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.onOptionSelected(which);
    }
}
