package app.ui;

import android.graphics.RectF;

/** Told when an IGTV item card of a guide or tray is tapped; implementers name it onItemClick or onItemTapped. */
public interface PageChangeListener {
    default boolean onItemClick(MediaItem3 item, IgtvItemViewHolder holder, RectF frame) {
        return onItemTapped(item, holder, frame);
    }

    default boolean onItemTapped(MediaItem3 item, IgtvItemViewHolder holder, RectF frame) {
        return false;
    }
}
