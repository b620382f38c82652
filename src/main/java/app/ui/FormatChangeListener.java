package app.ui;

// A new text format: the panel, alignment, emphasis, colours, hint, padding and size follow it, and it is remembered.
public final class FormatChangeListener implements TextFormatListener {
    public final TextToCamOverlay overlay;

    public FormatChangeListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFormatChanged(GradientSet format, TextFormatEvent event) {
        TextToCamOverlay t = this.overlay;
        UserPrefs.forUser(t.userSession).prefs.edit().putString("precapture_text_format_id", format.id).apply();
        t.listener.setGradientSet(format);
        t.alignmentController.setAlignment(format.alignment);
        TextToCamOverlay.updateAlignmentVisibility(t);
        TextToCamOverlay.updateTextGravity(t);
        TextToCamOverlay.updateEmphasisVisibility(t);
        TextToCamOverlay.applyTextFormat(t);
        TextToCamOverlay.refreshHint(t);
        TextToCamOverlay.updatePadding(t);
        TextToCamOverlay.updateTextSize(t);
    }
}
