/*
 * Maps the four ImageLoadListener callbacks onto two sets of empty default hooks, so an
 * implementer overrides only what it needs. Each callback calls its hooks in a fixed order: the
 * first-named set first, then the request-named one.
 */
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

    default void onRequestStart(ImageRequest request) {
    }

    default void onRequestError(ImageRequest request, int error) {
    }

    default void onLoaded(ImageRequest request, Bitmap bitmap) {
    }

    default void onProgress(ImageRequest request, int progress) {
    }

    default void onFailed(ImageRequest request) {
    }

    @Override
    default void onImageLoadStarted(ImageRequest request) {
        onLoadStarted(request);
        onRequestStart(request);
    }

    @Override
    default void onImageLoadFailed(ImageRequest request) {
        // A failure reaches three hooks in turn. onRequestError gets code 0, since the callback
        // carries none, then onFailed runs with the request and then with no argument.
        onRequestError(request, 0);
        onFailed(request);
        onFailed();
    }

    @Override
    default void onImageProgress(ImageRequest request, int bytesRead) {
        // The loader's byte count is passed on unchanged as the progress value.
        onLoadProgress(request, bytesRead);
        onProgress(request, bytesRead);
    }

    @Override
    default void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        onBitmapLoaded(request, bitmap);
        onLoaded(request, bitmap);
    }
}
