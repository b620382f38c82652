package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// Shows the newest gallery medium's preview on the gallery button, if it is still the selected one.
public final class PreviewLoadCallback implements PreloadCallback {
    public final GalleryPickerController controller;

    public PreviewLoadCallback(GalleryPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewLoaded(Medium medium, Bitmap bitmap) {
        if (medium.equals(this.controller.selectedMedium) && bitmap != null) {
            this.controller.previewImage.setImageBitmap(bitmap);
        }
    }
}
