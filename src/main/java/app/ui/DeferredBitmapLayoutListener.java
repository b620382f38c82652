/*
 * Each instance carries one bitmap for one holder and detaches itself after its single use.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

/** Shows a loaded thumbnail once its cell has been laid out with a size, then stops listening. */
public final class DeferredBitmapLayoutListener implements View.OnLayoutChangeListener {
    public final GalleryStickerViewHolder holder;
    public final Bitmap bitmap;

    public DeferredBitmapLayoutListener(GalleryStickerViewHolder holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A pass with zero width or height, say 0 by 120, returns and keeps listening until a
        // sized pass comes.
        if (right - left <= 0 || bottom - top <= 0) {
            return;
        }
        view.removeOnLayoutChangeListener(this);
        // Cleared only if the field still points here, so a listener bound later for a newer
        // bitmap stays in place.
        if (this.holder.onLayoutChangeListener == this) {
            this.holder.onLayoutChangeListener = null;
        }
        this.holder.thumbnail.setImageBitmap(this.bitmap);
    }
}
