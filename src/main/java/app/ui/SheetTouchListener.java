/*
 * Forwards each touch on its view to the channel browser controller, whose return value decides
 * whether the touch is consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

/** Touches on the channel browser drag its sheet. */
public final class SheetTouchListener implements View.OnTouchListener {
    private final ChannelBrowserController controller;

    public SheetTouchListener(ChannelBrowserController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.controller.onSheetTouchEvent(event);
    }
}
