/*
 * animateIn sets the row transparent and 24 dp above its place. It then runs the fade and the drop
 * over the same duration.
 */
package app.ui;

import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

// A row drops into its place and bounces there, after fading in.
public final class BounceItem extends AnimationSpec {
    private final Interpolator fadeInterpolator;
    private final long durationMs;

    public BounceItem(int id, Interpolator fadeInterpolator, long durationMs) {
        super(id);
        this.fadeInterpolator = fadeInterpolator;
        this.durationMs = durationMs;
    }

    @Override
    public void animateIn(View row) {
        row.setAlpha(0.0f);
        // Converts 24 dp to pixels; at density 2 the row starts 48 px up.
        row.setTranslationY(-row.getResources().getDisplayMetrics().density * 24);
        row.animate().alpha(1.0f).setInterpolator(this.fadeInterpolator).setDuration(this.durationMs).start();
        // Separate start calls let the fade use the given interpolator while the drop uses a
        // bounce.
        row.animate().translationY(0.0f).setInterpolator(new BounceInterpolator()).setDuration(this.durationMs).start();
    }
}
