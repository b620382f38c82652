package app.ui;

import android.graphics.Bitmap;

// A live reel's new cover has loaded: it waits to be swapped into its cell, which the controller's handler does next.
public final class ReelUrlRequestCallback implements ImageLoadListener {
    public final LiveReelController controller;
    public final ReelUrlEntry entry;

    public ReelUrlRequestCallback(LiveReelController controller, ReelUrlEntry entry) {
        this.controller = controller;
        this.entry = entry;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.controller.urlCallbacks.remove(this.entry.reelId);
        this.controller.pendingUrlEntries.add(this.entry);
        this.controller.handler.sendEmptyMessage(1);
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        this.controller.urlCallbacks.remove(this.entry.reelId);
        this.controller.coverUrls.remove(this.entry.reelId);
    }
}
