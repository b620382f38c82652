package app.ui;

import android.view.View;

// The done button ends moving the text sticker and goes back to the revealed text.
public final class DoneButtonTapListener implements View.OnClickListener {
    public final TextToCamOverlay overlay;

    public DoneButtonTapListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        TextToCamOverlay.indexResult(this.overlay, false);
    }
}
