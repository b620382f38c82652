package app.ui;

import android.graphics.Bitmap;

// The load of a story page's thumbnail: the viewer hears the item's image is there.
public final class ReelThumbnailListener implements ImageLoadListener {
    private final ReelInteractionListener listener;
    private final ReelViewerHolder holder;
    private final ReelGroup group;
    private final ReelItem item;

    public ReelThumbnailListener(ReelInteractionListener listener, ReelViewerHolder holder, ReelGroup group, ReelItem item) {
        this.listener = listener;
        this.holder = holder;
        this.group = group;
        this.item = item;
    }

    @Override
    public final void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.listener.onImageLoaded(this.holder, this.group, this.item, bitmap);
    }
}
