/*
 * Turns a dialog item index into its label and hands that label, with the messenger's controller,
 * to CommentsMessenger.applyChoice.
 */
package app.ui;

import android.content.DialogInterface;

// The host's options menu: the tapped setting is flipped.
public final class CommentsMenuClickListener implements DialogInterface.OnClickListener {
    public final CommentsMessenger messenger;
    public final CharSequence[] items;

    public CommentsMenuClickListener(CommentsMessenger messenger, CharSequence[] items) {
        this.messenger = messenger;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes items, so the array must list labels in the dialog's order.
        CommentsMessenger.applyChoice(this.messenger.controller, this.items[which]);
    }
}
