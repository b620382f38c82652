package app.ui;

import android.view.View;

/** A tap on the product sticker's icon goes back to editing its text. */
public final class StickerIconClickListener implements View.OnClickListener {
    private final ProductStickerEditorController controller;

    public StickerIconClickListener(ProductStickerEditorController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.showEditor();
    }
}
