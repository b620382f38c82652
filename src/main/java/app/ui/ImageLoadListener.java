/*
 * Each of the four request events fans out to narrower hooks: start goes to onLoadStart, and
 * progress, success and failure each go to one plain hook and one art hook. Every default is
 * empty, so an implementation overrides only the hooks it needs.
 */
package app.ui;

import android.graphics.Bitmap;

// Told how an image request goes: started, progress in bytes, loaded or failed.
public interface ImageLoadListener {
    default void onImageLoadStarted(ImageRequest request) {
        onLoadStart(request);
    }

    default void onImageProgress(ImageRequest request, int bytesRead) {
        onLoadProgress(request, bytesRead);
        onArtProgress(request, bytesRead);
    }

    /**
     * An implementation that overrides this method itself, as ImageLoadCallback does, no longer
     * reaches onLoaded or onArtLoaded.
     */
    default void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        onLoaded(bitmap);
        onArtLoaded(request, bitmap);
    }

    default void onImageLoadFailed(ImageRequest request) {
        onFailed();
        onArtLoadFailed(request);
    }

    default void onLoaded(Bitmap bitmap) {
    }

    default void onFailed() {
    }

    default void onLoadStart(ImageRequest request) {
    }

    default void onLoadProgress(ImageRequest request, int bytesRead) {
    }

    default void onArtLoaded(ImageRequest request, Bitmap bitmap) {
    }

    default void onArtProgress(ImageRequest request, int bytesRead) {
    }

    default void onArtLoadFailed(ImageRequest request) {
    }
}
