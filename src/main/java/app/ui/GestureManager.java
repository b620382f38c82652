/*
 * onInterceptTouchEvent and onTouchEvent share the captured sheet. The first sets it on a down
 * event, and the second delivers events to it and clears it at up or cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Hands a view's touches to its sheets: the first sheet that claims a touch's down event gets the rest of that touch; touches no child takes go to every sheet. */
public final class GestureManager {
    public final View view;
    private final List<SheetCallbacks> listeners;
    public final int options;
    private SheetCallbacks captured;

    public GestureManager(View view, List<SheetCallbacks> listeners, int options) {
        this.view = view;
        // Copied, so later changes to the caller's list do not change which sheets are asked.
        this.listeners = new ArrayList<>(listeners);
        this.options = options;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Cleared on each down event, so a capture never outlives its touch, even if an up
            // event went missing.
            this.captured = null;
            for (SheetCallbacks listener : this.listeners) {
                if (listener.onSheetTouchDown(event)) {
                    this.captured = listener;
                    // Sheets are asked in list order, and once one claims the touch the later ones
                    // are not asked.
                    return true;
                }
            }
        }
        return this.captured != null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (this.captured != null) {
            handled = this.captured.onSheetTouchEvent(event);
        } else {
            for (SheetCallbacks listener : this.listeners) {
                // The |= operator rather than || makes every sheet see the event, even after one
                // has handled it.
                handled |= listener.onSheetTouchEvent(event);
            }
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.captured = null;
        }
        // Claiming the down event keeps the rest of the touch coming here, even when no sheet
        // handled it.
        return handled || action == MotionEvent.ACTION_DOWN;
    }
}
