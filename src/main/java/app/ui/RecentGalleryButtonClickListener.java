package app.ui;

import android.view.View;

// The camera's gallery button opens the recent gallery's strip.
public final class RecentGalleryButtonClickListener implements ClickListener {
    public final QuickCaptureRecentGallery gallery;

    public RecentGalleryButtonClickListener(QuickCaptureRecentGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onItemClick(View view) {
        this.gallery.onSlide(1.0f, 1.0f);
        return true;
    }
}
