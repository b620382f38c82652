package app.ui;

import android.animation.ValueAnimator;

// Moves a tombstone's overlay alpha along with its fade-in animation.
public final class FadeInUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TombstoneViewHolder holder;

    public FadeInUpdateListener(TombstoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.holder.overlayView.setAlpha(((Float) animator.getAnimatedValue()).floatValue());
    }
}
