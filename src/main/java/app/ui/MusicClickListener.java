/*
 * Hands a tap on a story item's music attribution to the viewer's callbacks. The story item and
 * the track are the ones captured when the listener was made, not read from the tapped view.
 */
package app.ui;

import android.view.View;

// A tap on a story item's music attribution.
public final class MusicClickListener implements View.OnClickListener {
    private final ReelCallbacks callbacks;
    private final MusicAttributionHolder holder;
    private final ReelItem item;
    private final MusicTrackModel track;

    public MusicClickListener(ReelCallbacks callbacks, MusicAttributionHolder holder, ReelItem item, MusicTrackModel track) {
        this.callbacks = callbacks;
        this.holder = holder;
        this.item = item;
        this.track = track;
    }

    @Override
    public final void onClick(View view) {
        this.callbacks.onMusicAttributionTapped(this.item, this.track);
    }
}
