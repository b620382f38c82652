package app.ui;

import android.view.View;

// Passes a tap on a live reel cell to the cell's current click handler, if it has one.
public final class AvatarClickHandler implements ClickListener {
    private final LiveReelViewHolder holder;

    public AvatarClickHandler(LiveReelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onItemClick(View view) {
        if (this.holder.clickHandler == null) {
            return false;
        }
        this.holder.clickHandler.onClick(view);
        return true;
    }
}
