package app.ui;

import android.view.View;

// The send button captures the text over the camera.
public final class SendButtonTapListener implements View.OnClickListener {
    public final TextToCamOverlay overlay;

    public SendButtonTapListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        TextToCamOverlay.submitCapture(this.overlay);
    }
}
