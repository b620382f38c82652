/*
 * Passes a loaded preview to the gallery picker only while this object is still the picker's
 * current preload callback. The callback is cleared first, so one load is handled once.
 */
package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// Picks the first selected gallery medium once its preview has loaded.
public final class FirstMediumLoadCallback implements PreloadCallback {
    public final GalleryPickerController controller;

    public FirstMediumLoadCallback(GalleryPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPreviewLoaded(Medium medium, Bitmap bitmap) {
        // Once a newer callback has replaced this one, a late preview arriving here is dropped.
        if (this.controller.preloadCallback == this) {
            this.controller.preloadCallback = null;
            this.controller.onMediumPreviewLoaded(medium, bitmap);
        }
    }
}
