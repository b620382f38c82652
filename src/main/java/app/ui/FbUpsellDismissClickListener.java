/*
 * Forwards a tap to the listener's dismiss method, along with the feed snapshot given at
 * construction.
 */
package app.ui;

import android.view.View;

// The dismiss control of a "find your friends" megaphone.
public final class FbUpsellDismissClickListener implements View.OnClickListener {
    private final FbUpsellListener listener;
    private final FeedSnapshot snapshot;

    public FbUpsellDismissClickListener(FbUpsellListener listener, FeedSnapshot snapshot) {
        this.listener = listener;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(View view) {
        // With the interface's empty default method, this call does nothing unless the listener
        // overrides it.
        this.listener.onFbUpsellDismissed(this.snapshot);
    }
}
