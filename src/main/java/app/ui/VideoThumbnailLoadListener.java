/*
 * Records whether the thumbnail of one grid cell loaded or failed. It keeps the cell's media,
 * holder, position and column along with it.
 */
package app.ui;

import android.graphics.Bitmap;

// Follows the thumbnail load of one grid video cell: whether it loaded or failed.
public final class VideoThumbnailLoadListener implements ImageLoadListener {
    public final VideoGridHost imageLoader;
    public final Media media;
    public final VideoItemViewHolder holder;
    public final int position;
    public final int column;
    public boolean loaded;
    public boolean failed;

    public VideoThumbnailLoadListener(VideoGridHost imageLoader, Media media, VideoItemViewHolder holder, int position, int column) {
        this.imageLoader = imageLoader;
        this.media = media;
        this.holder = holder;
        this.position = position;
        this.column = column;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.loaded = true;
        // A success clears any earlier failure.
        this.failed = false;
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        // A failure leaves `loaded` as it was, so after a success followed by a failure both flags
        // are true.
        this.failed = true;
    }
}
