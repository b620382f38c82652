package app.ui;

import android.view.animation.Interpolator;

/** A drag's auto-scroll cap rises fast with how far the row is out of the list, then levels off. */
public final class DragTimeInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        float u = t - 1.0f;
        return u * u * u * u * u + 1.0f;
    }
}
