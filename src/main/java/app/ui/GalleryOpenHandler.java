package app.ui;

// Runs when the composer's gallery opens in full: its folder picker shows and back takes the place of dismiss.
public final class GalleryOpenHandler implements Runnable {
    public final ThreadComposer composer;

    public GalleryOpenHandler(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void run() {
        ThreadComposer.setFolderSpinnerVisible(this.composer, true);
    }
}
