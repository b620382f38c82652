package app.ui;

// Text picked in the text picker sheet becomes the caption and its sticker.
public final class PickerSheetCallback {
    public final TextToCamOverlay overlay;

    public PickerSheetCallback(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    public final void onTextPicked(CharSequence text) {
        this.overlay.captionEditText.setText(text);
        if (TextToCamOverlay.hasText(this.overlay)) {
            TextToCamOverlay.renderTextDrawable(this.overlay);
        }
    }
}
