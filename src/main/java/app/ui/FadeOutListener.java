/*
 * Makes the given view invisible when the animation it listens to ends; start and repeat events
 * are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

// Once a view has faded out, it stays invisible.
public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;

    public FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the view's layout space, so the views around it do not move.
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
