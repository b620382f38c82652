/*
 * One tap fades the back button out and the dismiss button in, clears the photo picked in the
 * inline gallery, and then moves the gallery back to the composer's offset.
 */
package app.ui;

import android.view.View;

import com.dalnera.direct.share.ui.mediacomposer.DirectInlineGalleryView;

// The back button of the composer's full gallery: goes back to the half-open gallery, where the dismiss button shows again.
public final class GalleryBackClickListener implements View.OnClickListener {
    public final ThreadComposer composer;

    public GalleryBackClickListener(ThreadComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onClick(View view) {
        ThreadComposer composer = this.composer;
        // Both fades start from the buttons' current alpha, so a tap during an earlier fade
        // carries on from there instead of jumping.
        ViewAnimator backAnimator = ViewAnimator.of(composer.galleryBackButton).reset().alphaFromTo(composer.galleryBackButton.getAlpha(), 0.0F);
        backAnimator.endTag = 8;
        backAnimator.start();
        ViewAnimator dismissAnimator = ViewAnimator.of(composer.galleryDismissButton).reset().alphaFromTo(composer.galleryDismissButton.getAlpha(), 1.0F);
        dismissAnimator.startTag = 0;
        dismissAnimator.start();
        DirectInlineGalleryView.clearPickedPhoto(composer.inlineGallery);
        ThreadComposer.showGallery(composer, composer.composerOffset);
    }
}
