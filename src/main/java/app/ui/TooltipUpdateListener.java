/*
 * On each frame of a fade, marks the animator as fading and copies the animated value into the
 * carousel tooltip's container alpha.
 */
package app.ui;

import android.animation.ValueAnimator;

// Sets a carousel tooltip's alpha as its fade runs.
public final class TooltipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TooltipAnimator animator;

    public TooltipUpdateListener(TooltipAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.animator.state = TooltipAnimationState.FADING;
        // The view is reached through a reference that may be null or cleared, and then only the
        // state changes.
        CarouselTooltipView tooltip = this.animator.tooltipViewRef != null ? (CarouselTooltipView) this.animator.tooltipViewRef.get() : null;
        // Alpha is set only while the media is in tooltip mode, and the cast needs the animator to
        // run on float values.
        if (tooltip != null && tooltip.mediaState.visibilityState == IndicatorMode.TOOL_TIP) {
            tooltip.container.setAlpha((Float) valueAnimator.getAnimatedValue());
        }
    }
}
