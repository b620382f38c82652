package app.ui;

import android.animation.ValueAnimator;

// The second step of a story's call-to-action hint: the label fades out while the link text fades in.
public final class CtaFadeOutListener implements ValueAnimator.AnimatorUpdateListener {
    public final CtaHolder holder;

    public CtaFadeOutListener(CtaHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Float) animator.getAnimatedValue();
        this.holder.ctaLabel.setAlpha(1.0F - fraction);
        this.holder.ctaText.setAlpha(fraction);
        if (this.holder.hasSecondaryLabel) {
            this.holder.secondaryLabel.setAlpha(fraction);
        }
    }
}
