/*
 * Forwards a tap on the self-update megaphone's dismiss button to the upsell listener.
 */
package app.ui;

import android.view.View;

// The self-update megaphone's dismiss button.
public final class SelfUpdateDismissListener implements View.OnClickListener {
    public final FbUpsellListener listener;
    public final FeedSnapshot snapshot;

    public SelfUpdateDismissListener(FbUpsellListener listener, FeedSnapshot snapshot) {
        this.listener = listener;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(View view) {
        // The same snapshot object given to the constructor is passed on each tap.
        this.listener.onFbUpsellDismissed(this.snapshot);
    }
}
