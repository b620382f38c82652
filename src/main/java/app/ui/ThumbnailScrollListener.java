package app.ui;

import android.support.v7.widget.RecyclerView;

// While the tray is scrolled away from its end, its edge shows how far (the padding fades the last thumbnail's side).
public final class ThumbnailScrollListener extends RecyclerView.OnScrollListener {
    public final ThumbnailTrayController controller;
    public final int padding;

    public ThumbnailScrollListener(ThumbnailTrayController controller, int padding) {
        this.controller = controller;
        this.padding = padding;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int offset = Math.abs(ThumbnailTrayController.getHorizontalOffset(this.controller));
        recyclerView.setFadingEdgeLength(Math.min(offset, this.padding));
        recyclerView.setHorizontalFadingEdgeEnabled(offset > 0);
    }
}
