package app.ui;

import android.view.View;

// The camera's gallery button opens the multi-select gallery.
public final class GalleryButtonClickListener implements ClickListener {
    public final QuickCaptureMultiSelectGallery gallery;

    public GalleryButtonClickListener(QuickCaptureMultiSelectGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onItemClick(View view) {
        this.gallery.onSlide(1.0f, 1.0f);
        return true;
    }
}
