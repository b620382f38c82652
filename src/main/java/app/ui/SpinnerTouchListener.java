/*
 * On the first touch of a gesture, asks the account switcher's header controller to refresh.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

/** Touching the account spinner refreshes its accounts before the drop-down opens. */
public final class SpinnerTouchListener implements View.OnTouchListener {
    public final AccountSwitcherController controller;

    public SpinnerTouchListener(AccountSwitcherController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN triggers the refresh, so moves and the release in the same gesture do
        // not refresh again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.controller.headerController.refresh();
        }
        // Returning false leaves the touch unconsumed, so the spinner still handles it itself.
        return false;
    }
}
