package app.ui;

import android.widget.ImageView;

// Moves the reply image's level (its crop) along with the animation between thumbnail and split screen.
public final class ImageLevelUpdateListener implements ViewAnimatorStartListener {
    public final ThumbnailController controller;
    public final ImageView imageView;
    public final float fromLevel;
    public final float toLevel;

    public ImageLevelUpdateListener(ThumbnailController controller, ImageView imageView, float fromLevel, float toLevel) {
        this.controller = controller;
        this.imageView = imageView;
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    @Override
    public void onAnimationUpdate(ViewAnimator animator, float progress) {
        this.imageView.setImageLevel((int) ViewAnimator.lerp(this.fromLevel, this.toLevel, progress));
    }
}
