/*
 * Hides the animator's icon view when its fade-out animation ends; start and repeat events are
 * ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

// Leaves the legacy composer's camera button hidden once it has faded out.
public final class FadeOutEndListener implements Animation.AnimationListener {
    public final LegacyCameraAnimator animator;

    public FadeOutEndListener(LegacyCameraAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so neighbouring views
        // do not shift.
        this.animator.iconView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
