package app.ui;

import android.view.MotionEvent;

// Reads a touch event's action without its pointer index.
public final class MotionActions {
    public static int actionOf(MotionEvent event) {
        return event.getActionMasked();
    }
}
