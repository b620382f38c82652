/*
 * Runs two chained property animations on a row, each lasting durationMs: a fade from transparent,
 * then a scale towards 1.1 started from the fade's end action.
 */
package app.ui;

import android.view.View;
import android.view.animation.Interpolator;

// A row fades in, then swells a little and settles back.
public final class PulseItem extends AnimationSpec {
    private final Interpolator fadeInterpolator;
    private final Interpolator pulseInterpolator;
    private final long durationMs;

    public PulseItem(int id, Interpolator fadeInterpolator, Interpolator pulseInterpolator, long durationMs) {
        super(id);
        this.fadeInterpolator = fadeInterpolator;
        this.pulseInterpolator = pulseInterpolator;
        this.durationMs = durationMs;
    }

    @Override
    public void animateIn(final View row) {
        row.setAlpha(0.0f);
        row.animate().alpha(1.0f).setInterpolator(this.fadeInterpolator).setDuration(this.durationMs).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The row returns to its size only if the pulse interpolator ends at 0, as a sine
                // arc does; one ending at 1 leaves it at 1.1.
                row.animate().scaleX(1.1f).scaleY(1.1f).setInterpolator(pulseInterpolator).setDuration(durationMs).start();
            }
        }).start();
    }
}
