/*
 * Forwards a tap on a story item's app attribution label to the reel callbacks, passing the item
 * it was created for.
 */
package app.ui;

import android.view.View;

// A tap on a story item's app attribution.
public final class AppClickListener implements View.OnClickListener {
    private final ReelCallbacks callbacks;
    private final AppAttributionHolder holder;
    private final ReelItem item;

    public AppClickListener(ReelCallbacks callbacks, AppAttributionHolder holder, ReelItem item) {
        this.callbacks = callbacks;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.callbacks.onAppAttributionTapped(this.item);
    }
}
