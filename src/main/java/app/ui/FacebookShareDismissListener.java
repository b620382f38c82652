/*
 * Forwards the platform's dismiss callback to the dialog it was built for, whatever closed it: a
 * button, back, or a tap outside.
 */
package app.ui;

import android.content.DialogInterface;

// The linked-network sharing dialog closed.
public final class FacebookShareDismissListener implements DialogInterface.OnDismissListener {
    public final FacebookShareDialog dialog;

    public FacebookShareDismissListener(FacebookShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.onDismissed();
    }
}
