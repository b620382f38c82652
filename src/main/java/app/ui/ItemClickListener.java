package app.ui;

import android.view.View;

/** Told of IGTV item cards: a tap, the selected item changing, and a card's media detached. */
public interface ItemClickListener {
    default void onTap(View view) {
    }

    default void onSelectionChanged(InteractionCallbacks callbacks, ChannelMediaItem newSelection, ChannelMediaItem previousSelection) {
    }

    default void onDetach(MediaItem media) {
    }
}
