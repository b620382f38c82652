/*
 * When the text's animation ends, pins its top margin to the collapsed position and applies the
 * params to the view. Then it runs the ExpandListener, which flips the expanded state and places
 * the text again through ExpandAnimator.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

// At the end of a sponsored story's overlay text animation, hands on to its expand listener.
public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
    private final CollapseAnimationHolder holder;
    private final ExpandListener listener;
    private final FrameLayout.LayoutParams params;
    private final int collapsedY;

    public ExpandAnimatorListener(CollapseAnimationHolder holder, ExpandListener listener, FrameLayout.LayoutParams params, int collapsedY) {
        this.holder = holder;
        this.listener = listener;
        this.params = params;
        this.collapsedY = collapsedY;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.params.topMargin = this.collapsedY;
        this.holder.view.setLayoutParams(this.params);
        this.listener.run();
    }
}
