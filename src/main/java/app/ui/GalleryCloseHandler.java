package app.ui;

// Runs when the composer's gallery is to close.
public final class GalleryCloseHandler implements Runnable {
    public final ThreadComposer composer;

    public GalleryCloseHandler(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void run() {
        ThreadComposer.closeGallery(this.composer);
    }
}
