/*
 * Forwards a tap on a featured user's reel ring to the listener, reading the reel id from the
 * holder at tap time.
 */
package app.ui;

import android.view.View;

// Tapping the ring of a featured user opens that user's reel.
public final class FeaturedReelClickHandler extends ReelClickHandler {
    public final FeaturedUserListener listener;
    public final FeaturedUserViewHolder holder;

    public FeaturedReelClickHandler(FeaturedUserListener listener, FeaturedUserViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A holder bound without a reel drops the tap.
        if (this.holder.reelId != null) {
            this.listener.onReelClicked(this.holder.reelId, this.holder);
        }
    }
}
