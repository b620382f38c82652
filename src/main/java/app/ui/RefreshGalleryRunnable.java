package app.ui;

// Ends the multi-select gallery's first load: its grid, or its empty note, shows in place of the spinner.
public final class RefreshGalleryRunnable implements Runnable {
    public final QuickCaptureMultiSelectGallery gallery;

    public RefreshGalleryRunnable(QuickCaptureMultiSelectGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        this.gallery.showLoading = false;
        QuickCaptureMultiSelectGallery.updateVisibility(this.gallery);
    }
}
