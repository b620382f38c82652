/*
 * Gesture listener for the drawer presenter: every down is claimed, and a single tap above the
 * drawer's drawn edge collapses its sheet.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A tap above the long-video drawer, on the video it covers, closes the drawer. */
public final class SheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final IgtvDrawerPresenter presenter;

    public SheetGestureListener(IgtvDrawerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // The drawn edge is top plus translation: top 800 and translation 300 give 1100, so a tap
        // at y 900 collapses.
        if (event.getY() < this.presenter.drawerContainer.getTop() + this.presenter.drawerContainer.getTranslationY()) {
            this.presenter.sheetController.collapse(true);
            return true;
        }
        return false;
    }
}
