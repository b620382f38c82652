/*
 * Records in the shared carousel state whether a carousel photo page's image has loaded. A
 * successful load sets the flag and reports the media, as a feed item, to the binder's stub
 * source. A failure clears the flag and raises retryIndex.
 */
package app.ui;

import android.graphics.Bitmap;

// A carousel photo page's image load: a loaded page is told to the screen, a failed one counts a retry.
public final class CarouselImageActionListener implements ImageLoadListener {
    public final CarouselImageBinder binder;
    public final ActionHandler carouselListener;
    public final Media media;
    public final CarouselState state;
    public final ImageViewHolder holder;

    public CarouselImageActionListener(CarouselImageBinder binder, ActionHandler carouselListener, Media media, CarouselState state, ImageViewHolder holder) {
        this.binder = binder;
        this.carouselListener = carouselListener;
        this.media = media;
        this.state = state;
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
        // Each failure adds one, so two failures leave retryIndex two above its starting value.
        this.state.retryIndex++;
    }
}
