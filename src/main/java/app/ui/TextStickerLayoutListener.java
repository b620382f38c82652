/*
 * A one-shot layout listener: on the first layout change of the view it is attached to, it
 * unregisters itself and applies the label through ComposeController.applyTextSticker. It then
 * places item itemId at the overlay's placement, if the overlay has one.
 */
package app.ui;

import android.view.View;

// Places a media's text label once the sticker container has its size, then stops listening.
public final class TextStickerLayoutListener implements View.OnLayoutChangeListener {
    public final ComposeController controller;
    public final TextItem label;
    public final MediaOverlay overlay;
    public final int itemId;

    public TextStickerLayoutListener(ComposeController controller, TextItem label, MediaOverlay overlay, int itemId) {
        this.controller = controller;
        this.label = label;
        this.overlay = overlay;
        this.itemId = itemId;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first means later layout passes do not apply the sticker again.
        view.removeOnLayoutChangeListener(this);
        ComposeController.applyTextSticker(this.controller, this.label);
        // A null placement skips positioning, but the sticker has already been applied.
        if (this.overlay.placement != null) {
            this.controller.container.placeDrawable(this.itemId, this.overlay.placement);
        }
    }
}
