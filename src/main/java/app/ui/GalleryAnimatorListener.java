package app.ui;

// Once the composer's gallery has slid away, its grid goes back to the newest item for the next opening.
public final class GalleryAnimatorListener implements AnimationEndListener2 {
    public final GalleryController controller;

    public GalleryAnimatorListener(GalleryController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFinish() {
        this.controller.galleryView.scrollToTop();
    }
}
