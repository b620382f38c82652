package app.ui;

// The caption field's keyboard was put away: the overlay stops editing.
public final class CaptionEditTextListener {
    public final TextToCamOverlay overlay;

    public CaptionEditTextListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    public final void onKeyboardDismissed() {
        this.overlay.onEditorDismissed();
    }
}
