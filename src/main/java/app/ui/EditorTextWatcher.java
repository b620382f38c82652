/*
 * After each edit, this asks the controller to refit the text, but it skips the pass until the
 * controller has a paint and the field has a width.
 */
package app.ui;

import android.text.Editable;
import android.text.TextUtils;

/** Fits the product sticker's text to the width as it is typed. */
public final class EditorTextWatcher extends BaseTextWatcher {
    private final ProductStickerEditorController controller;

    public EditorTextWatcher(ProductStickerEditorController controller) {
        this.controller = controller;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        ProductStickerEditorController controller = this.controller;
        // A width of 0 means the field has not been laid out yet, so there is no width to fit
        // against.
        if (controller.textPaint == null || controller.editText.getWidth() == 0) {
            return;
        }
        // Empty text is left as it is, so the fitting pass runs only on text of at least one
        // character.
        if (!TextUtils.isEmpty(editable)) {
            ProductStickerEditorController.fitTextToWidth(controller, editable, false);
        }
    }
}
