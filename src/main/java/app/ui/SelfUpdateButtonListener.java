/*
 * Forwards a tap on the self-update megaphone's update button to the upsell listener.
 */
package app.ui;

import android.view.View;

// The self-update megaphone's update button.
public final class SelfUpdateButtonListener implements View.OnClickListener {
    public final FbUpsellListener listener;
    public final FeedSnapshot snapshot;

    public SelfUpdateButtonListener(FbUpsellListener listener, FeedSnapshot snapshot) {
        this.listener = listener;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(View view) {
        // The same snapshot object given to the constructor is passed on each tap.
        this.listener.onFbUpsellClicked(this.snapshot);
    }
}
