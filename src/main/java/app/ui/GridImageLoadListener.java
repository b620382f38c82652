/*
 * Records the outcome of loading one grid cell's thumbnail in two flags. It also keeps the
 * handler, media, tracker and the row and column it was made for.
 */
package app.ui;

import android.graphics.Bitmap;

// Follows the thumbnail load of one media grid cell: whether it loaded or failed.
public final class GridImageLoadListener implements ImageLoadListener {
    public final ActionHandler actionHandler;
    public final Media media;
    public final CellTracker cellTracker;
    public final int row;
    public final int column;
    public boolean loaded;
    public boolean failed;

    public GridImageLoadListener(ActionHandler actionHandler, Media media, CellTracker cellTracker, int row, int column) {
        this.actionHandler = actionHandler;
        this.media = media;
        this.cellTracker = cellTracker;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        // A success after a failure clears failed, so that flag always reflects the latest
        // outcome.
        this.loaded = true;
        this.failed = false;
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        // loaded is left untouched, so both flags can be true if a success came before this
        // failure.
        this.failed = true;
    }
}
