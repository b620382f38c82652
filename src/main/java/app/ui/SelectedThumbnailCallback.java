/*
 * Shows a gallery thumbnail on the camera's preview button, but only for the medium the gallery
 * currently holds as selected.
 */
package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// The newest medium of the multi-select gallery shows on the camera's gallery button.
public final class SelectedThumbnailCallback implements MediumThumbnailCallback {
    public final QuickCaptureMultiSelectGallery gallery;

    public SelectedThumbnailCallback(QuickCaptureMultiSelectGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean isBoundTo(Medium medium) {
        return medium.equals(this.gallery.selectedMedium);
    }

    @Override
    public final void onThumbnailLoaded(Medium medium, boolean isPlaceholder, boolean isLowQuality, Bitmap bitmap) {
        // Every loaded bitmap is shown, including placeholder and low-quality ones.
        this.gallery.cameraPreview.setImageBitmap(bitmap);
    }
}
