package app.ui;

import android.graphics.Bitmap;

// The load of a story item's image: marks the item's state loaded and tells the story viewer.
public final class ReelImageLoadListener implements ImageLoadListener {
    private final ReelItemState state;
    private final ReelEventListener listener;
    private final ReelItem item;

    public ReelImageLoadListener(ReelItemState state, ReelEventListener listener, ReelItem item) {
        this.state = state;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.state.hasLoaded = true;
        this.state.imageLoaded = true;
        this.listener.onMediaLoaded(this.item, this.state);
    }
}
