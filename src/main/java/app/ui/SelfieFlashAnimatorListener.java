/*
 * Ends the screen flash fade: it drops the helper's hold on the finished animator and then runs
 * the caller's completion.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Once the screen flash overlay has faded in, its completion runs.
public final class SelfieFlashAnimatorListener extends AnimatorListenerAdapter {
    public final SelfieFlashHelper helper;
    public final View overlay;
    public final Runnable onComplete;

    public SelfieFlashAnimatorListener(SelfieFlashHelper helper, View overlay, Runnable onComplete) {
        this.helper = helper;
        this.overlay = overlay;
        this.onComplete = onComplete;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The reference is cleared first, so a later reset finds no animator left to cancel.
        this.helper.animator = null;
        this.onComplete.run();
    }
}
