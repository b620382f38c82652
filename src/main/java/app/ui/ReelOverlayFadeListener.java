/*
 * Finishes an overlay's fade-out by taking its view out of layout and marking the holder hidden;
 * start and repeat events do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

/** Hides a reel's overlay once its fade-out ends. */
public class ReelOverlayFadeListener implements Animation.AnimationListener {
    private final ReelOverlayHolder holder;

    public ReelOverlayFadeListener(ReelOverlayHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        holder.view.setVisibility(View.GONE);
        // The flag is set right after the view goes GONE, so once the animation ends both say the
        // overlay is hidden.
        holder.hidden = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
