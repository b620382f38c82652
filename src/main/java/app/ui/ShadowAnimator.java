package app.ui;

import android.animation.ValueAnimator;

// Animates an effect tile's shadow value between 0 (pressed: icon and label shrink) and 1 (at rest), redrawing the tile on each step.
public final class ShadowAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final EffectTileView tile;
    public float currentValue = 1.0f;
    public float targetValue = 1.0f;
    private ValueAnimator animator;

    public ShadowAnimator(EffectTileView tile) {
        this.tile = tile;
    }

    public final void animateTo(float value) {
        this.targetValue = value;
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(this.currentValue, value);
        this.animator.setDuration(150L);
        this.animator.addUpdateListener(this);
        this.animator.start();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.currentValue = (Float) animation.getAnimatedValue();
        this.tile.invalidate();
    }
}
