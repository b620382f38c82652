/*
 * Adds a bitmap imported from rich input content to the front of the composer's inline gallery,
 * or, when the bitmap is null, shows a short failed-to-load toast instead.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class RichContentImportRunnable implements Runnable {
    public final Bitmap bitmap;
    public final RichContentHost composerRef;
	
    public RichContentImportRunnable(final Bitmap bitmap, final RichContentHost composerRef) {
        this.bitmap = bitmap;
        this.composerRef = composerRef;
    }
	
    @Override
    public final void run() {
        // With no bitmap, the user sees a short toast and nothing is
        // added to the gallery.
        if (this.bitmap == null) {
            new RuntimeException("Error importing rich content");
			Toast.makeText(this.composerRef.composer.context, R.string.failed_to_load_photo_toast, Toast.LENGTH_SHORT).show();
        } else {
            // Index 0 puts the bitmap first in the gallery; composerRef.composer.galleryController
            // is read here at run time, so it must already be set on the composer.
            this.composerRef.composer.galleryController.galleryView.insertBitmap(this.bitmap, 0, false);
        }
    }
}
