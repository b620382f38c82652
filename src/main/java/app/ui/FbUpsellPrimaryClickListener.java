/*
 * Forwards a tap to the listener's click method, along with the feed snapshot given at
 * construction.
 */
package app.ui;

import android.view.View;

// The button of a "find your friends" megaphone.
public final class FbUpsellPrimaryClickListener implements View.OnClickListener {
    private final FbUpsellListener listener;
    private final FeedSnapshot snapshot;

    public FbUpsellPrimaryClickListener(FbUpsellListener listener, FeedSnapshot snapshot) {
        this.listener = listener;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(View view) {
        // An implementation that does not override this method ignores the tap, because the
        // interface's default is empty.
        this.listener.onFbUpsellClicked(this.snapshot);
    }
}
