package app.ui;

import android.view.View;

// A tap on a selectable grid cell picks or unpicks its media.
public final class MediaSelectionListener implements View.OnClickListener {
    public final ShoppingFeedSource listener;
    public final Media media;

    public MediaSelectionListener(ShoppingFeedSource listener, Media media) {
        this.listener = listener;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        this.listener.onMediaSelected(this.media);
    }
}
