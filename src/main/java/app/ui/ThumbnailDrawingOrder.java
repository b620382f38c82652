package app.ui;

import android.support.v7.widget.RecyclerView;

// The tray draws its thumbnails last first, so the newest lies over the ones before it.
public final class ThumbnailDrawingOrder implements RecyclerView.ChildDrawingOrderCallback {
    public final ThumbnailTrayController controller;

    public ThumbnailDrawingOrder(ThumbnailTrayController controller) {
        this.controller = controller;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        return childCount - 1 - i;
    }
}
