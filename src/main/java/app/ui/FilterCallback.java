/*
 * Writes the rendered frame as a JPEG at quality 95 to a new cover_<millis>.jpg in the cache
 * folder and points the controller's media item at it. It then posts to mainHandler, so the strip
 * learns the item is ready on that handler's thread.
 */
package app.ui;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Takes a video's filtered cover frame rendered for upload: saves it as the media item's image and tells the strip the item is ready.
public final class FilterCallback {
    public final FilterPreviewController controller;
    public final ScrollViewListener scrollViewListener;

    public FilterCallback(FilterPreviewController controller, ScrollViewListener scrollViewListener) {
        this.controller = controller;
        this.scrollViewListener = scrollViewListener;
    }

    public final void onRendered(Bitmap frame) {
        MediaItem item = this.controller.mediaItem;
        File file = new File(this.controller.rootView.getContext().getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
            // The path changes only after compress returns, so a write that throws keeps the
            // earlier path.
            item.imagePath = file.getPath();
        } catch (IOException e) {
            Logger.error("FilterCallback", "cannot save the cover frame", e);
        }
        // The post comes after the try, so onItemsReady fires even when saving failed.
        this.controller.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FilterCallback.this.scrollViewListener.onItemsReady();
            }
        });
    }
}
