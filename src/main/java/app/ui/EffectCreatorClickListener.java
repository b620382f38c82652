/*
 * On a tap, this passes the story item and the creator id given at construction to the reel
 * callbacks.
 */
package app.ui;

import android.view.View;

// A tap on the creator named in a story item's effect attribution.
public final class EffectCreatorClickListener implements View.OnClickListener {
    private final EffectAttributionHolder holder;
    private final ReelCallbacks callbacks;
    private final ReelItem item;
    private final String creatorId;

    public EffectCreatorClickListener(EffectAttributionHolder holder, ReelCallbacks callbacks, ReelItem item, String creatorId) {
        this.holder = holder;
        this.callbacks = callbacks;
        this.item = item;
        this.creatorId = creatorId;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is not used; both arguments come from the constructor.
        this.callbacks.onEffectCreatorTapped(this.item, this.creatorId);
    }
}
