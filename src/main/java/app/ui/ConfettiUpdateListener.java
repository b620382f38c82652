package app.ui;

import android.animation.ValueAnimator;

// Each frame of a confetti burst moves its particles on by the time gone and redraws them.
public final class ConfettiUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConfettiBurst burst;

    public ConfettiUpdateListener(ConfettiBurst burst) {
        this.burst = burst;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        long elapsed = ((Integer) animation.getAnimatedValue()).longValue();
        for (Object particle : this.burst.particles) {
            ((ConfettiParticle) particle).update(elapsed);
        }
        if (this.burst.particleView != null) {
            this.burst.particleView.invalidate();
        }
    }
}
