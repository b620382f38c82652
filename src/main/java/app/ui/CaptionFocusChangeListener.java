package app.ui;

import android.view.View;

// The caption field's focus: taking it starts editing the text, losing it turns the text into its sticker.
public final class CaptionFocusChangeListener implements View.OnFocusChangeListener {
    public final TextToCamOverlay overlay;

    public CaptionFocusChangeListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        TextToCamOverlay t = this.overlay;
        TextToCamOverlay.refreshHint(t);
        if (hasFocus) {
            TextToCamOverlay.setState(t, TextToCamState.EDITING_TEXT);
        } else if (t.state == TextToCamState.EDITING_TEXT) {
            if (TextToCamOverlay.hasText(t)) {
                TextToCamOverlay.renderTextDrawable(t);
            } else {
                TextToCamOverlay.indexResult(t, false);
            }
        }
    }
}
