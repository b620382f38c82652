package app.ui;

import android.graphics.Bitmap;

// The plain row factory and image renderer of media grids and feed rows: images are shown as loaded.
public final class ViewPoolImpl implements FeedItemHolderFactory, ImageRenderer {
    @Override
    public Bitmap render(Bitmap source) {
        return source;
    }
}
