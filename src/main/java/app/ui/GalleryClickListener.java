package app.ui;

import android.view.View;

// The composer's gallery button: opens the inline gallery, or closes it when it is open.
public final class GalleryClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public GalleryClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        if (this.composer.isCollapsed) {
            ThreadComposer.closeGallery(this.composer);
        } else {
            ThreadComposer.openGallery(this.composer);
        }
    }
}
