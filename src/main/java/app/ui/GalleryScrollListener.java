package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spaces the gallery panel's grid cells by its grid padding.
public final class GalleryScrollListener extends RecyclerView.ItemDecoration {
    public final GalleryPickerController controller;
    // The quick-capture gallery that the drawer's slide opens and closes.
    public final QuickCaptureGallery gallery;
    // Space around each cell: half the gallery's grid padding on every side.
    private final int padding;

    public GalleryScrollListener(GalleryPickerController controller) {
        this.controller = controller;
        this.gallery = null;
        this.padding = controller.gridPadding;
    }

    public GalleryScrollListener(QuickCaptureGallery gallery) {
        this.controller = null;
        this.gallery = gallery;
        this.padding = 0;
    }

    public GalleryScrollListener(QuickCaptureMultiSelectGallery gallery) {
        this.controller = null;
        this.gallery = null;
        this.padding = gallery.gridItemPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = this.padding / 2;
        outRect.set(half, half, half, half);
    }

    /** The gallery drawer's slide: its open fraction and how far it is pulled, handed to the picker's sheet or the quick-capture gallery. */
    public void onScrollChanged(float progress, float value) {
        if (this.controller != null) {
            this.controller.onSheetSlide(progress, value);
        } else if (this.gallery != null) {
            this.gallery.onSlide(progress, value);
        }
    }
}
