package app.ui;

import android.view.View;

// A long press on a face effect tile's icon counts as a long press on the tile.
public final class IconLongClickListener implements View.OnLongClickListener {
    public final FaceEffectViewHolder holder;

    public IconLongClickListener(FaceEffectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.holder.itemView.performLongClick();
    }
}
