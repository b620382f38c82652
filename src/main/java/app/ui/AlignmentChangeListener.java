package app.ui;

// A new alignment lines the caption and its sticker up again.
public final class AlignmentChangeListener implements TextAlignmentListener {
    public final TextToCamOverlay overlay;

    public AlignmentChangeListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onAlignmentChanged(TextAlignment alignment) {
        TextToCamOverlay.updateTextGravity(this.overlay);
        TextToCamOverlay.updateDrawableAlignment(this.overlay);
    }
}
