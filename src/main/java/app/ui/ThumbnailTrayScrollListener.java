package app.ui;

import android.support.v7.widget.RecyclerView;

// Fades the shadow under the tray's button as the thumbnails scroll towards their end.
public final class ThumbnailTrayScrollListener extends RecyclerView.OnScrollListener {
    public final ThumbnailTray tray;

    public ThumbnailTrayScrollListener(ThumbnailTray tray) {
        this.tray = tray;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.tray.buttonShadowWidth <= 0) {
            return;
        }
        int distance = ThumbnailTray.getScrollDistanceToEnd(this.tray);
        int alpha = Math.max(0, Math.min(255, 255 * distance / this.tray.buttonShadowWidth));
        this.tray.shadowDrawable.setAlpha(alpha);
    }
}
