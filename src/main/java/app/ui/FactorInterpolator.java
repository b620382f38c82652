package app.ui;

import android.view.animation.Interpolator;

// Eases out: fast at first, slower as it ends, the more so the larger the factor.
public final class FactorInterpolator implements Interpolator {
    private final float factor;

    public FactorInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (1.0d - Math.pow(1.0d - input, 2.0d * this.factor));
    }
}
