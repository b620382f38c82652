package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

import java.util.List;

// The confirmed selection of the multi-select gallery: the first medium's thumbnail, blurred, previews it while the camera takes it.
public final class SelectionPreviewCallback implements ThumbnailLoadCallback {
    public final QuickCaptureMultiSelectGallery gallery;
    public final List<Medium> media;

    public SelectionPreviewCallback(QuickCaptureMultiSelectGallery gallery, List<Medium> media) {
        this.gallery = gallery;
        this.media = media;
    }

    @Override
    public final void onThumbnailLoaded(Medium medium, Bitmap bitmap) {
        // A later confirmation replaces this one.
        if (this.gallery.loadCallback != this) {
            return;
        }
        QuickCaptureMultiSelectGallery.showBlurredPreview(this.gallery, medium, bitmap);
        if (medium.isVideo()) {
            this.gallery.cameraController.handleVideo(this.gallery, medium);
        } else {
            this.gallery.cameraController.handlePhoto(this.gallery, medium);
        }
    }
}
