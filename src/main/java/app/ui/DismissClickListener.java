/*
 * Handles a choice in the dismiss menu by reading the chosen label from the
 * DismissMenuClickListener that built the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import info.greensoft.igplus.R;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DismissMenuClickListener menuListener;

    public DismissClickListener(DismissMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int choiceId) {
        // The label text is compared, not the index, so only the entry whose text equals the
        // dismiss_user string calls onDismissUser with the stored user and position; any other
        // choice does nothing.
        if (this.menuListener.sequences[choiceId].equals(this.menuListener.context.getString(R.string.dismiss_user))) {
            this.menuListener.actions.onDismissUser(this.menuListener.user, this.menuListener.position);
        }
    }
}
