package app.ui;

import android.view.View;

// The composer's send button: sends the typed text, or the photo picked in the gallery.
public final class SendClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public SendClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        // A photo picked in the gallery is sent instead, and the gallery closes.
        if (this.composer.inlineGallery.pickedBitmap != null) {
            this.composer.listener.onSendPhoto(this.composer.inlineGallery.pickedBitmap);
            this.composer.galleryBackButton.performClick();
            ThreadComposer.closeGallery(this.composer);
            return;
        }
        ThreadComposer.sendText(this.composer);
    }
}
