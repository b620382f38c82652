package app.ui;

import android.graphics.Bitmap;

// Told how an image request goes: started, progress in bytes, loaded or failed.
public interface ImageLoadListener {
    default void onImageLoadStarted(ImageRequest request) {
    }

    default void onImageProgress(ImageRequest request, int bytesRead) {
    }

    default void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        onLoaded(bitmap);
    }

    default void onImageLoadFailed(ImageRequest request) {
        onFailed();
    }

    default void onLoaded(Bitmap bitmap) {
    }

    default void onFailed() {
    }
}
