package app.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// The legacy composer's slide that brings the small camera icon into the text field once there is text.
public final class CameraSlideAnimation extends Animation {
    public final LegacyCameraAnimator animator;

    public CameraSlideAnimation(LegacyCameraAnimator animator) {
        this.animator = animator;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        LegacyCameraAnimator.applyTransformation(this.animator, interpolatedTime, transformation, true);
    }
}
