package app.ui;

import android.graphics.Bitmap;

// Told when a feed post's image loads or fails: marks the post's state loaded, or counts a retry.
public final class ImageViewListener implements ImageLoadListener {
    public final FeedMediaGroupBinder binder;
    public final CarouselState state;
    public final FeedItem item;
    public final MediaGroupHolder holder;

    public ImageViewListener(FeedMediaGroupBinder binder, CarouselState state, FeedItem item, MediaGroupHolder holder) {
        this.binder = binder;
        this.state = state;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        this.state.imageLoaded = true;
    }

    @Override
    public void onFailed() {
        this.state.retryIndex++;
    }
}
