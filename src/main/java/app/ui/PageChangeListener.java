package app.ui;

import android.graphics.RectF;

/**
 * Told when an IGTV item card of a guide or tray is tapped; implementers name it onItemClick or onItemTapped. The card
 * hands its tap to its tracker as handleLongClick, which goes on here with the card's frame.
 */
public interface PageChangeListener extends ImpressionTracker {
    @Override
    default boolean handleLongClick(Object item, Object holder, Object touchPoint) {
        IgtvItemViewHolder card = (IgtvItemViewHolder) holder;
        return onItemClick((ChannelMediaItem) item, card, ViewUtils.getViewRect(card.itemView));
    }

    default boolean onItemClick(ChannelMediaItem item, IgtvItemViewHolder holder, RectF frame) {
        return onItemTapped(item, holder, frame);
    }

    default boolean onItemTapped(ChannelMediaItem item, IgtvItemViewHolder holder, RectF frame) {
        return false;
    }
}
