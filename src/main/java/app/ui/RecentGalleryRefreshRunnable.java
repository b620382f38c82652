package app.ui;

// Ends the recent gallery's loading state once its media are in: the strip, or its empty note, shows.
public final class RecentGalleryRefreshRunnable implements Runnable {
    public final QuickCaptureRecentGallery gallery;

    public RecentGalleryRefreshRunnable(QuickCaptureRecentGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        this.gallery.loading = false;
        QuickCaptureRecentGallery.updateVisibility(this.gallery);
    }
}
