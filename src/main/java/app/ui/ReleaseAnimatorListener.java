package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Forgets the release animation once the stretched block is back at rest.
public final class ReleaseAnimatorListener extends AnimatorListenerAdapter {
    private final CanvasSwipeToOpenHandler handler;
    private final float progress;

    public ReleaseAnimatorListener(CanvasSwipeToOpenHandler handler, float progress) {
        this.handler = handler;
        this.progress = progress;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.handler.releaseAnimator = null;
    }
}
