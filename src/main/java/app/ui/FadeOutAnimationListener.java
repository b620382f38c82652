/*
 * Chains a fade-out to a fade-in on the fragment. When the fading animation ends, the fragment
 * binds its current pair, and its pair view then fades from alpha 0 to 1.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import com.dalnera.genericsurvey.fragment.AdBakeOffFragment;

// Once the answered pair has faded out, the next pair is bound and fades in.
public final class FadeOutAnimationListener implements Animation.AnimationListener {
    private final AdBakeOffFragment fragment;

    public FadeOutAnimationListener(AdBakeOffFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Binding comes before the fade-in starts, so the view is already showing the new pair's
        // content as it appears.
        this.fragment.bindCurrentPair();
        View pair = this.fragment.getPairView();
        pair.startAnimation(AdBakeOffFragment.createFadeAnimation(0.0f, 1.0f));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
