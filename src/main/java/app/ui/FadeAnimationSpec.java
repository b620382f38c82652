/*
 * Fades a row in by starting it at zero alpha and animating it to full opacity over a fixed
 * duration.
 */
package app.ui;

import android.view.View;

// Rows fade in over the given time.
public final class FadeAnimationSpec extends AnimationSpec {
    private final int durationMs;

    public FadeAnimationSpec(int id, int durationMs) {
        super(id);
        this.durationMs = durationMs;
    }

    @Override
    public final void animateIn(View row) {
        // If the row were already opaque, animating to 1 alone would show no fade.
        row.setAlpha(0.0f);
        row.animate().alpha(1.0f).setDuration(this.durationMs).start();
    }
}
