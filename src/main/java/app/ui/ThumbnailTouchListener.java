package app.ui;

import android.view.View;

// Taps on a capture tray thumbnail: a tap selects the item, a long press opens its menu.
public final class ThumbnailTouchListener implements ClickListener {
    public final MediaThumbnailViewHolder holder;
    public final ThumbnailTray tray;

    public ThumbnailTouchListener(MediaThumbnailViewHolder holder, ThumbnailTray tray) {
        this.holder = holder;
        this.tray = tray;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        if (position >= 0) {
            ThumbnailTray.selectItem(this.tray, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int position = this.holder.getAdapterPosition();
        if (position < 0) {
            return false;
        }
        ThumbnailTray.showItemMenu(this.tray, this.holder, position);
        return true;
    }
}
