/*
 * Wires itself to a tray tile when constructed: the constructor registers it for both taps and
 * long presses on the holder's item container, so no separate setup call is needed. Both callbacks
 * pass the tile's reel id, position and list of reel ids to the tray listener. Only taps also send
 * the holder and the source.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import java.util.List;

// Taps on a tray tile: a tap opens the tile's reel, a long press asks for its options, both through the tray's listener.
public final class ReelItemAdapterListener implements View.OnClickListener, View.OnLongClickListener {
    private final HighlightWrapper item;
    private final ReelTrayListener listener;
    private final int position;
    private final List reelIds;
    private final TrayItemViewHolder holder;
    private final String source;

    public ReelItemAdapterListener(HighlightWrapper item, UserSession session, ReelTrayListener listener, int position, List reelIds, TrayItemViewHolder holder, String source, Context context) {
        this.item = item;
        this.listener = listener;
        this.position = position;
        this.reelIds = reelIds;
        this.holder = holder;
        this.source = source;
        holder.itemContainer.setOnClickListener(this);
        holder.itemContainer.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onTrayItemClicked(this.item.reelId, this.position, this.reelIds, this.holder, this.source);
    }

    @Override
    public final boolean onLongClick(View view) {
        this.listener.onTrayItemLongClicked(this.item.reelId, this.position, this.reelIds);
        // Returning true consumes the long press, so the view does not also deliver a click for
        // it.
        return true;
    }
}
