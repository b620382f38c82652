package app.ui;

import android.graphics.Bitmap;

// Notes when the thumbnail of one media grid cell is shown.
public final class GridImageRenderListener implements ImageLoadListener {
    public final ActionHandler actionHandler;
    public final Media media;
    public boolean rendered;

    public GridImageRenderListener(ActionHandler actionHandler, Media media) {
        this.actionHandler = actionHandler;
        this.media = media;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.rendered = true;
    }
}
