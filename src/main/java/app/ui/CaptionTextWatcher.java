package app.ui;

import android.text.Editable;

// Each caption change re-aligns, re-colours and re-sizes the text and dims the send button while it is empty.
public final class CaptionTextWatcher extends BaseTextWatcher {
    public final TextToCamOverlay overlay;

    public CaptionTextWatcher(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void afterTextChanged(Editable s) {
        TextToCamOverlay t = this.overlay;
        TextToCamOverlay.updateTextGravity(t);
        TextToCamOverlay.applyTextFormat(t);
        TextToCamOverlay.updateTextSize(t);
        if (t.sendButtonContainer != null) {
            TextToCamOverlay.setSendButtonDimmed(t, !TextToCamOverlay.hasText(t));
        }
    }
}
