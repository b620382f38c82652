/*
 * Removes the banner through its holder only when the slide-out animation ends, so the banner
 * stays drawn while it slides. Starting or repeating needs no action.
 */
package app.ui;

import android.view.animation.Animation;

// Removes the in-app notification window once its banner has slid out.
public final class SlideOutListener implements Animation.AnimationListener {
    public final ActiveSessionHolder holder;

    public SlideOutListener(ActiveSessionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ActiveSessionHolder.removeBanner(this.holder);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
