/*
 * Makes the camera button visible when the animation it is attached to starts; its end and repeat
 * callbacks do nothing.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

// Shows the legacy composer's camera button again as it starts to fade back in.
public final class CameraAnimationListener implements Animation.AnimationListener {
    public final LegacyCameraAnimator animator;
    public final ImageView cameraButton;

    public CameraAnimationListener(LegacyCameraAnimator animator, ImageView cameraButton) {
        this.animator = animator;
        this.cameraButton = cameraButton;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Set at the start rather than the end, because a hidden button would not be drawn while
        // the animation plays.
        this.cameraButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
