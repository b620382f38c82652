package app.ui;

import android.graphics.Bitmap;
import android.view.View;

// Waits for a gallery grid cell to get its size, then fits the loaded thumbnail into it once.
public final class ThumbnailLayoutListener implements View.OnLayoutChangeListener {
    public final GalleryGridItemViewHolder holder;
    public final Bitmap bitmap;

    public ThumbnailLayoutListener(GalleryGridItemViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        view.removeOnLayoutChangeListener(this);
        if (this.holder.layoutListener == this) {
            this.holder.layoutListener = null;
        }
        GalleryGridItemViewHolder.applyThumbnail(this.holder, this.bitmap);
    }
}
