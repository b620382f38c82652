/*
 * Each cover choice's view gets its own listener bound to that media, so a tap reports exactly
 * that item to the callback.
 */
package app.ui;

import android.view.View;

// A tapped cover choice is picked.
public final class CoverItemClickListener implements View.OnClickListener {
    public final CoverImageCallback callback;
    public final Media media;

    public CoverItemClickListener(CoverImageCallback callback, Media media) {
        this.callback = callback;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        this.callback.onCoverSelected(this.media);
    }
}
