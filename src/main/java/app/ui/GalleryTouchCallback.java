/*
 * On a tap, reads the cell's medium, asks the gallery's loader for its thumbnail and hands the
 * loaded bitmap to the gallery's blurred preview.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.dalnera.common.gallery.Medium;

// A tapped cell of the recent gallery: its medium's thumbnail, blurred, previews it while the camera takes it.
public final class GalleryTouchCallback implements ClickListener {
    public final GalleryItemViewHolder holder;
    public final QuickCaptureRecentGallery gallery;

    public GalleryTouchCallback(GalleryItemViewHolder holder, QuickCaptureRecentGallery gallery) {
        this.holder = holder;
        this.gallery = gallery;
    }

    @Override
    public final boolean onItemClick(View view) {
        final Medium medium = this.holder.medium;
        // A cell with no medium bound has nothing to preview, so returning false leaves the tap
        // unhandled.
        if (medium == null) {
            return false;
        }
        this.gallery.galleryLoader.loadThumbnail(medium, new MediumThumbnailCallback() {
            @Override
            public boolean isBoundTo(Medium other) {
                // Compares against the medium captured at tap time, not the holder's field, so the
                // result still counts if the cell is rebound before the load finishes.
                return medium.equals(other);
            }

            @Override
            public void onThumbnailLoaded(Medium loaded, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
                QuickCaptureRecentGallery.showBlurredPreview(GalleryTouchCallback.this.gallery, loaded, bitmap);
            }
        });
        // True is returned once the load is requested, whether or not the thumbnail has arrived
        // yet.
        return true;
    }
}
