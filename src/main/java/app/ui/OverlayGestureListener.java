/*
 * Gesture callbacks for the text-to-camera overlay: every down is claimed, and a single tap acts
 * only while the overlay is REVEALED.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// A tap on the revealed text mode's empty area starts editing the caption.
public final class OverlayGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TextToCamOverlay overlay;

    public OverlayGestureListener(TextToCamOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true on down keeps the detector following the gesture, so the tap up is
        // reported.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (this.overlay.state != TextToCamState.REVEALED) {
            // In any other state the tap is left unhandled.
            return false;
        }
        TextToCamOverlay.exitEditing(this.overlay);
        return true;
    }
}
