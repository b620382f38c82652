package app.ui;

import android.view.View;

// The camera's gallery button pulls up the drawer of the recent gallery's strip.
public final class RecentGalleryButtonClickListener implements ClickListener {
    public final QuickCaptureRecentGallery gallery;

    public RecentGalleryButtonClickListener(QuickCaptureRecentGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onItemClick(View view) {
        // The drawer opens the gallery as it slides up.
        GalleryDrawer drawer = this.gallery.listener.galleryDrawer;
        drawer.spring.setEndValue(drawer.galleryView.getHeight());
        return true;
    }
}
