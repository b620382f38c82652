package app.ui;

import android.graphics.Bitmap;

/** Something that draws an image once it has loaded and listens to that load. */
public interface ObservableLoadable extends ImageLoadListener {
    default void onLoadStarted(ImageRequest request) {
    }

    default void onLoadProgress(ImageRequest request, int progress) {
    }

    default void onBitmapLoaded(ImageRequest request, Bitmap bitmap) {
    }

    @Override
    default void onImageLoadStarted(ImageRequest request) {
        onLoadStarted(request);
    }

    @Override
    default void onImageProgress(ImageRequest request, int bytesRead) {
        onLoadProgress(request, bytesRead);
    }

    @Override
    default void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        onBitmapLoaded(request, bitmap);
    }
}
