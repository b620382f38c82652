package app.ui;

// Emphasis turned on or off: the caption gets or loses its emphasis and is coloured again.
public final class EmphasisChangeListener {
    public final TextToCamOverlay overlay;

    public EmphasisChangeListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    public final void onEmphasisChanged(boolean emphasized) {
        TextToCamOverlay t = this.overlay;
        EmphasisRenderer.setEmphasized(t.captionEditText, emphasized, t.textStyle.emphasisColor);
        TextToCamOverlay.applyTextFormat(t);
    }
}
