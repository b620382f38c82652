/*
 * When the fade animation ends, finished or cancelled, this puts the shared TooltipAnimator's
 * state back to STOPPED.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Marks a carousel tooltip's fade stopped when it ends.
public final class TooltipAnimatorListener extends AnimatorListenerAdapter {
    private final TooltipAnimator animator;

    public TooltipAnimatorListener(TooltipAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animator.state = TooltipAnimationState.STOPPED;
    }
}
