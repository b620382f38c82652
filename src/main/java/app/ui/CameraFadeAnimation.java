package app.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// The legacy composer's slide back that takes the small camera icon out of the text field once it is empty.
public final class CameraFadeAnimation extends Animation {
    public final LegacyCameraAnimator animator;

    public CameraFadeAnimation(LegacyCameraAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        LegacyCameraAnimator.applyTransformation(this.animator, interpolatedTime, transformation, false);
    }
}
