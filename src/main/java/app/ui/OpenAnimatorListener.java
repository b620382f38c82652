package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Shows the canvas footer while its fade runs and hides it once it has faded out.
public final class OpenAnimatorListener extends AnimatorListenerAdapter {
    private final CanvasSwipeToOpenHandler handler;

    public OpenAnimatorListener(CanvasSwipeToOpenHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.handler.footerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.handler.footerContainer.getAlpha() == 0.0f) {
            this.handler.footerContainer.setVisibility(View.INVISIBLE);
        }
    }
}
