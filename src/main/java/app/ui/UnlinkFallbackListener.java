/*
 * Does the same as the confirm listener: it passes the click listener's host to
 * UnlinkFacebookHost.unlink, which sends the fb/disconnect/ post.
 */
package app.ui;

import android.content.DialogInterface;

/** The plain unlink dialog's unlink button: unlinks the network. */
public final class UnlinkFallbackListener implements DialogInterface.OnClickListener {
    public final UnlinkFacebookClickListener listener;

    public UnlinkFallbackListener(UnlinkFacebookClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnlinkFacebookHost.unlink(this.listener.host);
    }
}
