/*
 * Shows a gallery medium's thumbnail in a capture tray cell: each bitmap handed to bind fills the
 * image view, and unbind resets it. matches lets a caller check whether a result belongs to the
 * medium this cell currently holds.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.dalnera.common.gallery.Medium;

// A capture tray cell that shows a gallery medium.
public final class GalleryThumbnailViewHolder extends MediaThumbnailViewHolder implements MediaBindable {
    public final GallerySelectionHandler renderer;
    public Medium medium;

    public GalleryThumbnailViewHolder(View view, GallerySelectionHandler renderer, ThumbnailTray tray) {
        super(view, tray);
        this.renderer = renderer;
    }

    @Override
    public boolean matches(Medium medium) {
        // The argument must be non-null, and a cell whose medium is still null matches nothing.
        return medium.equals(this.medium);
    }

    @Override
    public void bind(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
        // The placeholder and low-quality flags are ignored, so every bitmap replaces the one on
        // screen.
        this.thumbnailView.setImageBitmap(bitmap);
    }

    @Override
    public void unbind(Medium medium) {
        resetImage();
    }
}
