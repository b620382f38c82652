/*
 * Holds the state of a carousel page-count tooltip's fade: its context, fade duration, a start
 * delay that starts equal to the duration, the tooltip view, its current stage, and its animator
 * and listeners. TooltipAnimatorListener sets the stage back to STOPPED when the fade ends.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;

import java.lang.ref.WeakReference;

// Fades a carousel's page-count tooltip out after a delay.
public final class TooltipAnimator {
    public final Context context;
    public final long duration;
    public long startDelay;
    /**
     * A weak reference, so the animator does not keep the tooltip view alive.
     */
    public WeakReference tooltipViewRef;
    public TooltipAnimationState state = TooltipAnimationState.STOPPED;
    public ValueAnimator animator;
    public TooltipUpdateListener updateListener;
    public TooltipAnimatorListener animatorListener;

    public TooltipAnimator(Context context, long duration) {
        this.context = context;
        this.duration = duration;
        this.startDelay = duration;
    }
}
