/*
 * Reads the holder's medium and thumbnail at the moment of the tap, not when the listener is
 * created.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A tap on a gallery sticker cell hands its medium and shown thumbnail to the listener. */
public final class GridItemListener implements ClickListener {
    public final GalleryStickerViewHolder holder;
    public final GallerySelectionListener listener;

    public GridItemListener(GalleryStickerViewHolder holder, GallerySelectionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public boolean onItemClick(View view) {
        if (this.holder.medium == null) {
            // An empty cell reports the click as not handled and notifies no one.
            return false;
        }
        Drawable shown = this.holder.thumbnail.getDrawable();
        // The bitmap is null when the thumbnail holds no drawable or holds one that is not a
        // BitmapDrawable.
        Bitmap bitmap = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        this.listener.onMediumClicked(this.holder.medium, bitmap);
        return true;
    }
}
