/*
 * Animates a row into view. The row is added to the controller's item list, tilted a quarter turn
 * about its X axis, then rotated flat over the given duration with the given interpolator.
 */
package app.ui;

import android.view.View;
import android.view.animation.Interpolator;

// A row turns into view about its horizontal axis, from above or from below.
public final class FlipItem extends AnimationSpec {
    private final ItemController controller;
    private final Interpolator interpolator;
    private final long durationMs;
    private final FlipDirection direction;

    public FlipItem(int id, ItemController controller, Interpolator interpolator, long durationMs, FlipDirection direction) {
        super(id);
        this.controller = controller;
        this.interpolator = interpolator;
        this.durationMs = durationMs;
        this.direction = direction;
    }

    @Override
    public void animateIn(View row) {
        // The row is recorded before the animation starts, so the controller holds it while it is
        // still turning.
        this.controller.items.add(row);
        // FORWARD starts at 90 degrees and BACKWARD at -90, so both turn opposite ways and end at
        // 0.
        row.setRotationX(this.direction == FlipDirection.FORWARD ? 90.0f : -90.0f);
        row.animate().rotationX(0.0f).setInterpolator(this.interpolator).setDuration(this.durationMs).start();
    }
}
