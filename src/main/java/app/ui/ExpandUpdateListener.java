/*
 * On each animation frame, reads the animated value as an offset, moves the text's top edge down
 * by it and shrinks the height by the same amount, so the bottom edge stays where it was.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

// Moves a sponsored story's overlay text while it expands or collapses, from its start by the animated distance.
public final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CollapseAnimationHolder holder;
    private final int startY;
    private final FrameLayout.LayoutParams params;
    private final int blockHeight;

    public ExpandUpdateListener(CollapseAnimationHolder holder, int startY, FrameLayout.LayoutParams params, int blockHeight) {
        this.holder = holder;
        this.startY = startY;
        this.params = params;
        this.blockHeight = blockHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // throws. Example: startY 100, blockHeight 300 and offset 40 give topMargin 140 and height
        // 260.
        int offset = (Integer) animator.getAnimatedValue();
        this.params.topMargin = this.startY + offset;
        this.params.height = this.blockHeight - offset;
        this.holder.view.setLayoutParams(this.params);
    }
}
