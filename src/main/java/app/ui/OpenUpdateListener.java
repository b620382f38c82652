package app.ui;

import android.animation.ValueAnimator;

// Fades the canvas footer out (and the swipe-to-open block in) as the open animation runs.
public final class OpenUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CanvasSwipeToOpenHandler handler;

    public OpenUpdateListener(CanvasSwipeToOpenHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.handler.footerContainer.setAlpha(value);
        CanvasSwipeToOpenHandler.getSwipeContainer(this.handler).setAlpha(1.0f - value);
    }
}
