package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Hands the touches on the caption's container to the overlay's gesture detector.
public final class EditTextContainerTouchListener implements View.OnTouchListener {
    public final TextToCamOverlay overlay;

    public EditTextContainerTouchListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.overlay.gestureDetector.onTouchEvent(event);
    }
}
