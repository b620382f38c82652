package app.ui;

// A new alignment lines the caption and its sticker up again.
public final class AlignmentChangeListener {
    public final TextToCamOverlay overlay;

    public AlignmentChangeListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    public final void onAlignmentChanged(TextAlignment alignment) {
        TextToCamOverlay.updateTextGravity(this.overlay);
        TextToCamOverlay.updateDrawableAlignment(this.overlay);
    }
}
