package app.ui;

import android.graphics.Bitmap;

// Told when an image of a collection row loads or fails: marks the row's state loaded, or counts a retry.
public final class MediaEventListener implements ImageLoadListener {
    public final CollectionBinder binder;
    public final CarouselState state;
    public final FeedItem item;
    public final CollectionCtaHolder holder;

    public MediaEventListener(CollectionBinder binder, CarouselState state, FeedItem item, CollectionCtaHolder holder) {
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
