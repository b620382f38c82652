package app.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

// Touches around an item menu popup: a touch outside the menu closes it, except on the thumbnail it was opened from.
public final class PopupTouchListener implements View.OnTouchListener {
    public final ItemMenuPopup popup;
    public final Rect anchorRect;

    public PopupTouchListener(ItemMenuPopup popup, Rect anchorRect) {
        this.popup = popup;
        this.anchorRect = anchorRect;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_OUTSIDE) {
            if (!this.anchorRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                this.popup.dismissIfShowing();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0 || event.getX() > view.getWidth() || event.getY() > view.getHeight())) {
            this.popup.dismissIfShowing();
            return true;
        }
        return false;
    }
}
