/*
 * Only an outside touch is consumed, by dismissing the wrapped popup's window; any other touch
 * returns false and passes on to the view as usual.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A touch outside the live-with sheet closes it as a decline.
public final class InvitationTouchInterceptor implements View.OnTouchListener {
    public final LiveWithInvitationPopup popup;

    public InvitationTouchInterceptor(LiveWithInvitationPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            // Dismissing the window runs its dismiss listener, if one is set.
            this.popup.popup.dismiss();
            return true;
        }
        return false;
    }
}
