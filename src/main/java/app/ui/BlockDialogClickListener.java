/*
 * Handles taps in the dialog's item list. Only index 0 acts: it toggles the reel block through
 * BlockUserHelper, passing the source and the helper's context, then notifies the optional
 * listener.
 */
package app.ui;

import android.content.DialogInterface;

// The one item of the unblock menu: unblocks the user's stories and tells the listener.
public final class BlockDialogClickListener implements DialogInterface.OnClickListener {
    public final BlockUserHelper helper;
    public final String source;
    public final User user;
    public final BlockResultListener listener;

    public BlockDialogClickListener(BlockUserHelper helper, String source, User user, BlockResultListener listener) {
        this.helper = helper;
        this.source = source;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any other item index does nothing.
        if (which == 0) {
            this.helper.toggleBlockReel(this.source, this.user, this.helper.context);
            // With no listener, only the toggle happens.
            if (this.listener != null) {
                this.listener.onBlockToggled();
            }
        }
    }
}
