package app.ui;

import android.graphics.Bitmap;

// A carousel video page's still image load: a loaded page is told to the screen, a failed one counts a retry.
public final class CarouselVideoActionListener implements ImageLoadListener {
    public final CarouselVideoBinder binder;
    public final CarouselState state;
    public final Media media;
    public final VideoViewHolder holder;

    public CarouselVideoActionListener(CarouselVideoBinder binder, CarouselState state, Media media, VideoViewHolder holder) {
        this.binder = binder;
        this.state = state;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.state.imageLoaded = true;
        this.binder.stubSource.onMediaImageLoaded(FeedItem.forMedia(this.media));
    }

    @Override
    public void onImageLoadFailed(ImageRequest request) {
        this.state.imageLoaded = false;
        this.state.retryIndex++;
    }
}
