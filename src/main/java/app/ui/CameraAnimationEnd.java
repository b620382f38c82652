package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

// Shows the small camera icon as the legacy composer's slide starts and gives it the camera button's tap once it ends.
public final class CameraAnimationEnd implements Animation.AnimationListener {
    public final LegacyCameraAnimator animator;
    public final ImageView cameraButton;
    public final View.OnClickListener clickListener;

    public CameraAnimationEnd(LegacyCameraAnimator animator, ImageView cameraButton, View.OnClickListener clickListener) {
        this.animator = animator;
        this.cameraButton = cameraButton;
        this.clickListener = clickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.animator.inflaterHolder.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.animator.inflaterHolder.getView().setOnClickListener(this.clickListener);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
