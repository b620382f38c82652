package app.ui;

import android.view.animation.Interpolator;

/** The send icon's rise to the status text: slow at first, then quicker. */
public final class SendStateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
