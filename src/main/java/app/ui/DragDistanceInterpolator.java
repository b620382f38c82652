package app.ui;

import android.view.animation.Interpolator;

/** A drag's auto-scroll grows slowly, then fast, with the time it has lasted: t to the fifth. */
public final class DragDistanceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t * t * t * t * t;
    }
}
