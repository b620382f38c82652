/*
 * Runs the release animation frame by frame. Each animated value is a progress that resizes the
 * bottom block and moves the chevron and the swipe text, all through fields shared with the
 * handler; ReleaseAnimatorListener clears the animator when the animation ends.
 */
package app.ui;

import android.animation.ValueAnimator;

// Shrinks the stretched swipe-to-open block back as the release animation runs.
public final class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CanvasSwipeToOpenHandler handler;

    public ReleaseUpdateListener(CanvasSwipeToOpenHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (Float) animation.getAnimatedValue();
        // For example, with animationHeight 200 and progress 0.5, offset is 100, so the block is
        // bottomBlockHeight plus 100 high and the swipe text moves up 50.
        float offset = progress * this.handler.animationHeight;
        // The footer container is resized when the handler has a footer; otherwise the swipe
        // container is.
        CanvasSwipeToOpenHandler.setViewHeight(this.handler, this.handler.hasFooter ? this.handler.footerContainer : CanvasSwipeToOpenHandler.getSwipeContainer(this.handler), (int) (this.handler.bottomBlockHeight + offset));
        // The chevron rises by its translation distance times progress plus half the offset, and
        // the fill fades in with progress.
        float chevronY = (-this.handler.chevronTranslationDistance * progress) + (-offset / 2.0f);
        this.handler.chevron.setTranslationY(chevronY);
        this.handler.chevronFill.setTranslationY(chevronY);
        this.handler.chevronFill.setAlpha(progress);
        this.handler.swipeText.setTranslationY(-offset / 2.0f);
    }
}
