package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// The tag hints' show animation: the hints become visible as it starts, and the layout lets go of it when it ends.
public final class HintAnimatorListener extends AnimatorListenerAdapter {
    public final HintShowRunnable runnable;

    public HintAnimatorListener(HintShowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.runnable.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.runnable.layout.hintAnimator == animation) {
            this.runnable.layout.hintAnimator = null;
        }
    }
}
