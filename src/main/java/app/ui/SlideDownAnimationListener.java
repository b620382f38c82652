/*
 * Makes the static action bar title's view visible as soon as its slide-down starts, so the title
 * is seen during the whole slide. Ending or repeating needs no action.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

/** The static title's slide in: it shows as the slide starts. */
public final class SlideDownAnimationListener implements Animation.AnimationListener {
    public final StaticActionBarTitle title;

    public SlideDownAnimationListener(StaticActionBarTitle title) {
        this.title = title;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.title.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
