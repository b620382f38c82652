/*
 * On confirm, asks the block helper to toggle the user's reel, using the helper's own context
 * rather than the dialog's, and then, only if a listener was given, tells it the toggle happened.
 */
package app.ui;

import android.content.DialogInterface;

// The confirm button of the block dialog: hides the user's stories and tells the listener.
public final class HideClickListener implements DialogInterface.OnClickListener {
    public final BlockUserHelper helper;
    public final String source;
    public final User user;
    public final BlockResultListener listener;

    public HideClickListener(BlockUserHelper helper, String source, User user, BlockResultListener listener) {
        this.helper = helper;
        this.source = source;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The source string goes through to the helper unchanged, together with the user.
        this.helper.toggleBlockReel(this.source, this.user, this.helper.context);
        // The listener is optional; when it is null the toggle still happens, with no notice.
        if (this.listener != null) {
            this.listener.onBlockToggled();
        }
    }
}
