/*
 * Reads the holder's bound medium and the adapter's selection mode at each gesture, so one
 * callback stays right as the cell is rebound. A cell with no medium ignores both gestures.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

// Taps on a gallery grid cell: in selection mode a tap toggles the cell's selection, otherwise it picks the medium; a long press is handed on.
public final class ThumbnailGestureCallback implements ClickListener {
    public final GalleryGridItemViewHolder holder;
    public final GalleryGridAdapter adapter;
    public final GalleryItemCallback callback;

    public ThumbnailGestureCallback(GalleryGridItemViewHolder holder, GalleryGridAdapter adapter, GalleryItemCallback callback) {
        this.holder = holder;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (this.holder.medium == null) {
            return;
        }
        if (this.adapter.selectionMode) {
            this.holder.toggleSelection();
            return;
        }
        Drawable drawable = this.holder.thumbnail.getDrawable();
        // The bitmap is null for any drawable that is not a BitmapDrawable, or for none; the
        // callback still gets the medium.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        this.callback.onMediumClicked(this.holder.medium, bitmap);
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.holder.medium == null) {
            // Returning false with no medium leaves the long press unconsumed.
            return false;
        }
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the cell's layout is
        // pending.
        this.callback.onItemLongPressed(this.holder.medium, this.holder.getAdapterPosition());
        return true;
    }
}
