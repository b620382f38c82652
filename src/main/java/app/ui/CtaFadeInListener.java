package app.ui;

import android.animation.ValueAnimator;

/** Fades the call-to-action button in as its animator runs from 0 to 1. */
public class CtaFadeInListener implements ValueAnimator.AnimatorUpdateListener {
    private final CtaHolder holder;

    public CtaFadeInListener(CtaHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        holder.ctaButton.setAlpha((Float) animation.getAnimatedValue());
    }
}
