package app.ui;

import android.widget.ImageView;

// Once the camera page's icon has dropped and shrunk, it goes back to its place and size for the next opening.
public final class CameraIconAnimationListener implements AnimationEndListener2 {
    public final QuickCaptureFragment fragment;
    public final float margin;
    public final int width;
    public final int height;

    public CameraIconAnimationListener(QuickCaptureFragment fragment, float margin, int width, int height) {
        this.fragment = fragment;
        this.margin = margin;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onFinish() {
        ImageView icon = this.fragment.cameraIcon;
        if (icon != null) {
            icon.setTranslationY(0.0f);
            icon.setScaleX(1.0f);
            icon.setScaleY(1.0f);
            icon.setRotation(0.0f);
        }
    }
}
