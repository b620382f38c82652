/*
 * Watches touches on the auto-accept sheet's window: a touch landing outside it marks the sheet
 * destroyed, then closes its root popup, and any other touch passes on unhandled.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A touch outside the auto-accept sheet cancels it.
public final class PopupTouchInterceptor implements View.OnTouchListener {
    public final LiveWithAutoAcceptPopup popup;

    public PopupTouchInterceptor(LiveWithAutoAcceptPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.popup.mDestroyed = true;
            this.popup.mRootPopup.dismiss();
            return true;
        }
        return false;
    }
}
