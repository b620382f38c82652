package app.ui;

import android.graphics.Bitmap;

// Tells the screen once a feed post's image has loaded.
public final class ImageHolderListener implements ImageLoadListener {
    public final FeedMediaGroupBinder binder;
    public final FeedItem item;

    public ImageHolderListener(FeedMediaGroupBinder binder, FeedItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        this.binder.listener.onMediaImageLoaded(this.item);
    }
}
