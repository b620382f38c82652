/*
 * When the countdown animation ends, the popup's root sheet is dismissed, unless the popup was
 * already destroyed.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// The auto-accept countdown ran out: the sheet closes, accepted.
public final class CountdownListener extends AnimatorListenerAdapter {
    public final LiveWithAutoAcceptPopup popup;

    public CountdownListener(LiveWithAutoAcceptPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.popup.mDestroyed) {
            this.popup.mRootPopup.dismiss();
        }
    }
}
