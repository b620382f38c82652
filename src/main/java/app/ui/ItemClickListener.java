package app.ui;

import android.graphics.RectF;
import android.view.View;

/** Told of IGTV item cards: a tap, a card's item tapped in a list, the selected item changing, and a card's media detached. */
public interface ItemClickListener {
    default void onTap(View view) {
    }

    default boolean onItemClick(MediaItem3 item, IgtvItemViewHolder holder, RectF frame) {
        return false;
    }

    default void onSelectionChanged(InteractionCallbacks callbacks, MediaItem3 newSelection, MediaItem3 previousSelection) {
    }

    default void onDetach(MediaItem media) {
    }
}
