package app.ui;

import android.view.View;

// Once the composer's gallery is laid out, it waits hidden one gallery height below its place.
public final class GalleryPostRunnable implements Runnable {
    public final ThreadComposer composer;

    public GalleryPostRunnable(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void run() {
        ThreadComposer composer = this.composer;
        composer.composerOffset = composer.inlineGallery.getHeight();
        if (!composer.isCollapsed) {
            composer.inlineGallery.setTranslationY(composer.composerOffset);
            composer.inlineGallery.setVisibility(View.INVISIBLE);
        }
    }
}
