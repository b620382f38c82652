package app.ui;

import android.view.View;

// The dismiss button of the composer's gallery: closes the gallery.
public final class GalleryDismissClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public GalleryDismissClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        ThreadComposer.closeGallery(this.composer);
    }
}
