/*
 * Uses raw touch actions only to mark the start and end of a scrub. A finger going down starts it,
 * and a lift or cancel ends it and reports the focused position through getFocusedPositionMs.
 * Moves are left to the scrubber's own scrolling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Follows touches on the music scrubber: a drag marks the scrubber as scrubbing and tells its host when it starts and ends.
public final class ScrubberTouchListener implements View.OnTouchListener {
    public final ScrubberController controller;

    public ScrubberTouchListener(ScrubberController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.controller.touchInProgress = true;
                ScrubberController.setScrubbing(this.controller, true);
                this.controller.host.onScrubStart();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel ends the scrub just as a lift does, so the host still gets onScrubEnd when
            // a parent takes over the gesture.
            case MotionEvent.ACTION_CANCEL:
                this.controller.touchInProgress = false;
                ScrubberController.setScrubbing(this.controller, false);
                this.controller.host.onScrubEnd(ScrubberController.getFocusedPositionMs(this.controller));
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls under the finger.
        return false;
    }
}
