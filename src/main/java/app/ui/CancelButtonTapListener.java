/*
 * Any tap on the cancel button sets the text-to-camera overlay unrevealed; the tapped view is not
 * read.
 */
package app.ui;

import android.view.View;

// The cancel button leaves the text mode.
public final class CancelButtonTapListener implements View.OnClickListener {
    public final TextToCamOverlay overlay;

    public CancelButtonTapListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        this.overlay.setRevealed(false);
    }
}
