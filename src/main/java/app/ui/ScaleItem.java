/*
 * Registers each row with the item controller, then animates both scale axes from 0.5 to 1.0 with
 * the given interpolator and duration.
 */
package app.ui;

import android.view.View;
import android.view.animation.Interpolator;

// A row grows from half its size to its own.
public final class ScaleItem extends AnimationSpec {
    private final ItemController controller;
    private final Interpolator interpolator;
    private final long durationMs;

    public ScaleItem(int id, ItemController controller, Interpolator interpolator, long durationMs) {
        super(id);
        this.controller = controller;
        this.interpolator = interpolator;
        this.durationMs = durationMs;
    }

    @Override
    public void animateIn(View row) {
        this.controller.items.add(row);
        // The half scale set here is the animation's starting point, because the animator call
        // below only sets end values.
        row.setScaleX(0.5f);
        row.setScaleY(0.5f);
        row.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(this.interpolator).setDuration(this.durationMs).start();
    }
}
