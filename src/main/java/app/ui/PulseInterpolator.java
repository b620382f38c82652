package app.ui;

import android.view.animation.Interpolator;

// Goes out and comes back: 0 at both ends, 1 halfway.
public final class PulseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin(Math.PI * input);
    }
}
