package app.ui;

import android.view.View;

// The camera's gallery button pulls up the drawer of the multi-select gallery.
public final class GalleryButtonClickListener implements ClickListener {
    public final QuickCaptureMultiSelectGallery gallery;

    public GalleryButtonClickListener(QuickCaptureMultiSelectGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onItemClick(View view) {
        // The drawer opens the gallery as it slides up.
        GalleryDrawer drawer = this.gallery.cameraController.galleryDrawer;
        drawer.spring.setEndValue(drawer.galleryView.getHeight());
        return true;
    }
}
