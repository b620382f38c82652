/*
 * Sets the static action bar title's view to GONE only when its slide-up ends, so it stays visible
 * while sliding and then gives up its layout space.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

/** The static title's slide out: it hides once the slide ends. */
public final class SlideUpAnimationListener implements Animation.AnimationListener {
    public final StaticActionBarTitle title;

    public SlideUpAnimationListener(StaticActionBarTitle title) {
        this.title = title;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.title.titleView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
