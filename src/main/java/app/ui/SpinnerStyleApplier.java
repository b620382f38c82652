/*
 * Runnable that restyles a reel item's gradient spinner when the reel hasn't been viewed.
 * Close-friends reels get their own pattern. It rebuilds the shader and restarts the spin clock.
 */
package app.ui;

import android.os.SystemClock;

import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

import info.greensoft.igplus.R;

public final class SpinnerStyleApplier implements Runnable {
    public final ReelModel item;
    public final ReelItemContract holder;

    public SpinnerStyleApplier(ReelTrayController reelTrayController, ReelModel reelModel, ReelItemContract reelViewerHeaderView) {
        this.item = reelModel;
        this.holder = reelViewerHeaderView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Viewed reels are left unchanged.
        if (!item.isViewed()) {
            int style = item.isCloseFriends() ? R.style.CloseFriendsGradientPatternStyle : R.style.GradientPatternStyle;
            GradientSpinner gradientSpinner = holder.getSpinner();
            GradientPatterns.loadColors(gradientSpinner.getContext(), null, style, gradientSpinner.colors);
            // The gradient uses the spinner's measured size, which is 0 before its first measure.
            // spinStartTime is reset before the invalidate, so the redraw starts a new spin.
            gradientSpinner.paint.setShader(GradientPatterns.buildGradient(gradientSpinner.getMeasuredWidth(), gradientSpinner.getMeasuredHeight(), gradientSpinner.colors));
            gradientSpinner.spinStartTime = SystemClock.elapsedRealtime();
            gradientSpinner.invalidate();
        }
    }
}
