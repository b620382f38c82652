package app.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Spaces the gallery panel's grid cells by its grid padding.
public final class GalleryScrollListener extends RecyclerView.ItemDecoration {
    public final GalleryPickerController controller;

    public GalleryScrollListener(GalleryPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = this.controller.gridPadding / 2;
        outRect.set(half, half, half, half);
    }

    /** The gallery drawer's slide: its open fraction and how far it is pulled, handed to the picker's sheet. */
    public void onScrollChanged(float progress, float value) {
        this.controller.onSheetSlide(progress, value);
    }
}
