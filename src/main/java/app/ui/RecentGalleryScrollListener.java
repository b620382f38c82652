package app.ui;

import android.support.v7.widget.RecyclerView;

// Scrolling the recent gallery's strip fades out the preview of the medium picked last.
public final class RecentGalleryScrollListener extends RecyclerView.OnScrollListener {
    public final QuickCaptureRecentGallery gallery;

    public RecentGalleryScrollListener(QuickCaptureRecentGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.gallery.hidePreview(false);
        }
    }
}
