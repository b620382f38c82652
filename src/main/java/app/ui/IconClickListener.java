package app.ui;

import android.view.View;

// A tap on a face effect tile's icon counts as a tap on the tile.
public final class IconClickListener implements View.OnClickListener {
    public final FaceEffectViewHolder holder;

    public IconClickListener(FaceEffectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.itemView.performClick();
    }
}
