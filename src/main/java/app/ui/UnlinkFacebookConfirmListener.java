/*
 * Confirming the dialog passes the click listener's host to UnlinkFacebookHost.unlink, which posts
 * the disconnect and hands the contacts left to its callback.
 */
package app.ui;

import android.content.DialogInterface;

/** The unlink dialog's confirm button: unlinks the network. */
public final class UnlinkFacebookConfirmListener implements DialogInterface.OnClickListener {
    public final UnlinkFacebookClickListener listener;

    public UnlinkFacebookConfirmListener(UnlinkFacebookClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnlinkFacebookHost.unlink(this.listener.host);
    }
}
