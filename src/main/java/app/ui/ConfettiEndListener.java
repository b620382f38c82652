package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// A confetti burst that has played out (or was cancelled) takes its view away.
public final class ConfettiEndListener extends AnimatorListenerAdapter {
    public final ConfettiBurst burst;

    public ConfettiEndListener(ConfettiBurst burst) {
        this.burst = burst;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.burst.particleView != null) {
            this.burst.container.removeView(this.burst.particleView);
            this.burst.particleView = null;
        }
    }
}
